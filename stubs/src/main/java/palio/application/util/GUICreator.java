package palio.application.util;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Stand-in for the palio application framework, which cannot be had: builds menus.
 */
public class GUICreator {
    /**
     * A menu of actions (shown with their "MenuItemIcon"), components, and "-" for a separator.
     */
    public static JMenu createMenu(String title, Object[] items) {
        JMenu menu = new JMenu(title);
        for (Object item : items) {
            if ("-".equals(item)) {
                menu.addSeparator();
            } else if (item instanceof Action) {
                JMenuItem menuItem = new JMenuItem((Action) item);
                menuItem.setIcon((Icon) ((Action) item).getValue("MenuItemIcon"));
                menu.add(menuItem);
            } else {
                menu.add((Component) item);
            }
        }
        return menu;
    }
}
