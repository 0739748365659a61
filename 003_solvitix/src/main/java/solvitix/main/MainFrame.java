/*
 * Keeps one main window per session, made on first request. The window holds the jump-to menu, a
 * shortcut menu built from that menu's actions, and a hint label.
 */
package solvitix.main;

import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import solvitix.prefs.shortcut.Shortcuts;
import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.Home;

/**
 * Main window of a session: its menu bar jumps to the items of the instance.
 */
public class MainFrame extends JFrame {
    /**
     * Keys are held weakly, so an entry does not by itself keep its session reachable.
     */
    private static final Map<Session, MainFrame> frames = new WeakHashMap<Session, MainFrame>();

    private MainFrame(Session session) {
        super(Language.getText("main.title"));
        JMenuBar menuBar = new JMenuBar();
        JMenu jumpTo = Navigation.createJumpToMenu(session);
        menuBar.add(jumpTo);
        // The shortcut menu reads the jump-to menu's items, so jumpTo must be filled before this
        // call.
        menuBar.add(Shortcuts.createMenu(jumpTo, this));
        setJMenuBar(menuBar);
        JLabel hint = new JLabel(Language.getText("main.hint"));
        hint.setBorder(BorderFactory.createEmptyBorder(40, 40, 40, 40));
        getContentPane().add(hint);
        // pack() runs first so that centring on the screen uses the final size.
        pack();
        setLocationRelativeTo(null);
        Home.getGlobalConfiguration().connect(this, "main");
    }

    /**
     * The session's main window, made on first use.
     */
    public static synchronized MainFrame getFrame(Session session) {
        MainFrame frame = frames.get(session);
        if (frame == null) {
            frames.put(session, frame = new MainFrame(session));
        }
        return frame;
    }
}
