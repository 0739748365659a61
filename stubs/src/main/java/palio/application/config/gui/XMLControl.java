package palio.application.config.gui;

import javax.swing.JComponent;

import org.dom4j.Element;

/**
 * Stand-in for the palio application framework, which cannot be had: a control bound to the text of an XML element.
 */
public interface XMLControl {
    void setElement(Element element);

    JComponent getPane();
}
