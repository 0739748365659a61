package palio.application.config;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.QName;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.dom4j.tree.DefaultElement;

/**
 * Stand-in for the palio application framework, which cannot be had: settings kept in an XML file: named sections, and the bounds of windows.
 */
public class Configuration {
    /** Makes every element a Configuration.Element, children included. */
    private static final DocumentFactory FACTORY = new DocumentFactory() {
        public org.dom4j.Element createElement(QName qname) {
            return new Element(qname);
        }
    };

    /**
     * An element of the configuration; its children are Configuration.Elements too.
     */
    public static class Element extends DefaultElement {
        public Element(QName qname) {
            super(qname);
        }
    }

    private final File file;
    private final Document document;

    public Configuration(File file) {
        this.file = file;
        Document read = null;
        if (file.isFile()) {
            try {
                SAXReader reader = new SAXReader();
                reader.setDocumentFactory(FACTORY);
                read = reader.read(file);
            } catch (DocumentException e) {
                System.err.println("Configuration " + file + " not read: " + e.getMessage());
            }
        }
        document = read != null ? read : FACTORY.createDocument(FACTORY.createElement("configuration"));
    }

    /**
     * The section of that name, made when it is missing.
     */
    public Element getElement(String name) {
        org.dom4j.Element section = document.getRootElement().element(name);
        return (Element) (section != null ? section : document.getRootElement().addElement(name));
    }

    /**
     * Gives the window the bounds kept under the name, if any, and keeps its bounds whenever they
     * change.
     */
    public void connect(final Window window, String name) {
        org.dom4j.Element windows = getElement("windows");
        org.dom4j.Element found = null;
        for (org.dom4j.Element child : windows.elements("window")) {
            if (name.equals(child.attributeValue("name"))) {
                found = child;
            }
        }
        if (found == null) {
            found = windows.addElement("window").addAttribute("name", name);
        } else if (found.attributeValue("width") != null) {
            window.setBounds(Integer.parseInt(found.attributeValue("x")), Integer.parseInt(found.attributeValue("y")),
                    Integer.parseInt(found.attributeValue("width")), Integer.parseInt(found.attributeValue("height")));
        }
        final org.dom4j.Element bounds = found;
        window.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                keep();
            }

            public void componentMoved(ComponentEvent e) {
                keep();
            }

            private void keep() {
                bounds.addAttribute("x", String.valueOf(window.getX()));
                bounds.addAttribute("y", String.valueOf(window.getY()));
                bounds.addAttribute("width", String.valueOf(window.getWidth()));
                bounds.addAttribute("height", String.valueOf(window.getHeight()));
                save();
            }
        });
    }

    /**
     * Writes the configuration to its file.
     */
    public void save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            XMLWriter writer = new XMLWriter(out, OutputFormat.createPrettyPrint());
            writer.write(document);
            writer.flush();
        } catch (IOException e) {
            System.err.println("Configuration " + file + " not saved: " + e.getMessage());
        }
    }
}
