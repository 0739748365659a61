package palio.application.config.gui;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.dom4j.Element;

import palio.application.gui.Control;

import torn.util.FormatHandler;

/**
 * Stand-in for the palio application framework, which cannot be had: binds controls to XML elements.
 */
public class XMLControls {
    /**
     * The control shows the element's text (the default value when it has none) and writes every
     * change back into the element.
     */
    public static XMLControl asXML(final Control control, final FormatHandler format, final Object defaultValue) {
        final Element[] bound = new Element[1];
        control.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (bound[0] != null) {
                    bound[0].setText(format.format(control.getValue()));
                }
            }
        });
        return new XMLControl() {
            public void setElement(Element element) {
                bound[0] = null;
                String text = element != null ? element.getText() : "";
                control.setValue(text.length() > 0 ? format.parse(text) : defaultValue);
                bound[0] = element;
            }

            public JComponent getPane() {
                return control.getComponent();
            }
        };
    }
}
