package palio.services.designer;

import java.io.File;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.errors.OmeaException;

/**
 * Stand-in for the instance server, a host that cannot be had: it reads an instance from an XML
 * file. Each child of the root is a pool (types, objects, media, pages, tasks, roles, privs), each
 * of its children an object with a numeric id; the other attributes are the object's attributes,
 * and its text is the attribute "content". An attribute named parent refers to an object of the same
 * pool, one named after another pool in the singular (type, page, role) to an object of that pool.
 * The root's attribute defaultPage holds the id of the default page.
 */
public class PalioServer {
    private final OmeaContext context = new OmeaContext();
    private final Long defaultPageId;

    public PalioServer(File file) throws DocumentException {
        Document document = new SAXReader().read(file);
        Element root = document.getRootElement();
        for (Element poolElement : root.elements()) {
            OmeaPool pool = new OmeaPool(poolElement.getName());
            for (Element item : poolElement.elements()) {
                OmeaObject object = new OmeaObject(pool.getObjectId(Long.parseLong(item.attributeValue("id"))));
                for (Attribute attribute : item.attributes()) {
                    String name = attribute.getName();
                    String target = name.equals("parent") ? pool.getId()
                            : root.element(name + "s") != null ? name + "s" : null;
                    if (target != null) {
                        object.getAttributes().put(name, new OmeaPool(target).getObjectId(Long.parseLong(attribute.getValue())));
                    } else if (!name.equals("id")) {
                        object.getAttributes().put(name, attribute.getValue());
                    }
                }
                if (item.getTextTrim().length() > 0) {
                    object.getAttributes().put("content", item.getText().trim());
                }
                context.add(object);
            }
        }
        String defaultPage = root.attributeValue("defaultPage");
        defaultPageId = defaultPage != null ? Long.valueOf(defaultPage) : null;
    }

    public OmeaContext context() {
        return context;
    }

    /**
     * The id of the instance's default page, null when it has none; a default page that the
     * instance lacks is an error.
     */
    public Long getDefaultPageId() throws OmeaException {
        if (defaultPageId != null) {
            context.get(PalioMetaData.pages().getObjectId(defaultPageId));
        }
        return defaultPageId;
    }
}
