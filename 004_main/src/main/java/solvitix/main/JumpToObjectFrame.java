/*
 * A search dialog for jumping to an object: the user types an object number, an exact code or a
 * wildcard or camel-case pattern, and matching objects appear in a tree selector. Each edit of the
 * text field reruns search(), which refills foundObjects. The tree reads visibleElements, which
 * points either at the flat results or, when the tree toggle is on, at the results plus their
 * ancestor types. Enter or a double-click calls select(), which opens the object manager module,
 * asks it to show the item, and closes the window.
 */
package solvitix.main;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import solvitix.gui.FormsPane;
import solvitix.types.palio.PalioEnvironment;
import solvitix.util.Language;

import palio.application.gui.CommonTree;
import palio.application.gui.CommonUIManager;
import palio.application.gui.Swing;
import palio.application.util.Navigable;
import palio.application.util.Utils;
import palio.services.designer.PalioMetaData;

import torn.dynamic.MethodInvocation;
import torn.gui.ExtendedAction;
import torn.gui.GenericAction;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.models.OmeaModels;
import torn.omea.gui.Comparators;
import torn.omea.gui.functions.Functions;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.Spaces;
import torn.omea.gui.models.presentation.CompoundPresentation;
import torn.omea.gui.models.presentation.ObjectPresentation;
import torn.omea.gui.models.sets.CompoundSetModel;
import torn.omea.gui.models.sets.RecursiveAccessedSetModel;
import torn.omea.gui.models.sets.RedirectedSetModel;
import torn.omea.gui.models.sets.StaticOmeaSetModel;
import torn.omea.gui.models.trees.SetBasedTreeModel;
import torn.omea.gui.selectors.SelectorPopupHandler;
import torn.omea.gui.selectors.TreeSelector;
import torn.omea.gui.swing.ObjectTransferBorder;
import torn.omea.gui.swing.SwingModels;

public class JumpToObjectFrame extends FormsPane {

    private final JTextField searchInput = new JTextField();
    /**
     * Current search results; search() refills it between transferStarted and either
     * transferCompleted or transferFailed.
     */
    private final StaticOmeaSetModel foundObjects;
    /**
     * Indirection the tree is built on, so switching between flat and tree mode only swaps the
     * model behind it and never rebuilds the tree.
     */
    private final RedirectedSetModel<OmeaObjectId> visibleElements;
    private final TreeSelector selector;
    /**
     * Toggle whose own action reads its selected state to decide which set feeds the tree.
     */
    private JToggleButton treeView;
    private final PalioEnvironment env;

    @SuppressWarnings("unchecked")
    public JumpToObjectFrame(final PalioEnvironment env, final String title) {
        super(title);
        this.env = env;

        foundObjects = new StaticOmeaSetModel(env.context(), "objects");
        visibleElements = new RedirectedSetModel(Spaces.union(Spaces.omeaPool(PalioMetaData.types()), Spaces.omeaPool(PalioMetaData.objects())));

        // For an object the parent is its type, for a type its parent type, so objects nest under
        // their type hierarchy.
        final ObjectFunctionModel<OmeaObjectId, OmeaObjectId> parentElement = Functions.compound(env.objects.reference("type"), env.types.reference("parent"));
        // Node label: the code attribute for objects, the name attribute for types.
        final ObjectFunctionModel<OmeaObjectId, ?> nameElement = Functions.compound(env.objects.attribute("code"), env.types.attribute("name"));

        final ObjectPresentation content = env.cachedPresentationForList("objects", "types");

        final SetBasedTreeModel tree = new SetBasedTreeModel(visibleElements, parentElement, nameElement, Comparators.default_ascending);
        final CommonTree jTree = new CommonTree(tree, content);
        jTree.setShowsRootHandles(true);
        jTree.setRootVisible(false);
        jTree.setCellRenderer(SwingModels.createTreeRenderer(new CompoundPresentation(content)));

        final ObjectTransferModel allTransfers = OmeaModels.compoundTransferModels(content, tree);

        // Starts in flat mode, matching the initially unselected tree toggle.
        visibleElements.setModel(foundObjects);
        selector = new TreeSelector(jTree, new ObjectTransferBorder(createScrollPane(jTree, 300, 100), allTransfers), tree, foundObjects);
        selector.setPopupHandler(new SelectorPopupHandler<Object>() {

            @Override
            public void performDoubleClick(Object object) {
                // Only object ids open; type nodes shown in tree mode are ignored on double-click.
                if (object instanceof OmeaObjectId) {
                    select(object);
                    disposeWindow();
                }
            }

        });

        // Lets autoselect() at the end of search() pick an item without user action.
        selector.setAutoSelectionEnabled(true);

        // Enter is bound to openObject by method name through MethodInvocation, so renaming
        // openObject breaks this binding without a compile error.
        final GenericAction genericAction = new GenericAction(
                new torn.util.Property("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)),
                new MethodInvocation(this, "openObject"));

        Utils.registerActionKeyBinding(selector.getControl(), "open", genericAction);

        treeView = CommonUIManager.createToggleToolBarButton(new ExtendedAction(new torn.util.Property("ShortDescription", Language.getText("objects.find-frame.tree")),
                new torn.util.Property("SmallIcon", torn.util.ResourceManager.getIcon("cool/tree.gif"))) {

                    public void actionPerformed(java.awt.event.ActionEvent e) {

                        if (treeView.isSelected()) {
                            // Types reached by following parentElement up from each found object,
                            // restricted to the type pool; combined with the results so every hit
                            // appears under its chain of types.
                            final RecursiveAccessedSetModel<OmeaObjectId> folders = new RecursiveAccessedSetModel(foundObjects, parentElement, Spaces.omeaPool(PalioMetaData.types()));
                            final CompoundSetModel<OmeaObjectId> objectsAndFolders = new CompoundSetModel(false, foundObjects, folders);
                            visibleElements.setModel(objectsAndFolders);
                        } else
                            visibleElements.setModel(foundObjects);

                    }

                });

        // Forwards navigation keys to the selector so the user can move through results and open
        // one while focus stays in the text field; all other keys stay in the field.
        searchInput.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
                if (isPossibleToPass(e)) {
                    selector.getControl().dispatchEvent(e);
                }
            }

            public void keyReleased(KeyEvent e) {
                if (isPossibleToPass(e)) {
                    selector.getControl().dispatchEvent(e);
                }
            }

            public void keyPressed(KeyEvent e) {
                if (isPossibleToPass(e)) {
                    selector.getControl().dispatchEvent(e);
                }
            }

            private boolean isPossibleToPass(KeyEvent e) {
                // Ctrl or Meta with Home or End, plain Up, Down and Enter are forwarded; a
                // forwarded Enter reaches the selector's "open" binding and so openObject.
                return (e.isControlDown() || e.isMetaDown()) && e.getKeyCode() == KeyEvent.VK_END ||
                        (e.isControlDown() || e.isMetaDown()) && e.getKeyCode() == KeyEvent.VK_HOME ||
                        e.getKeyCode() == KeyEvent.VK_DOWN ||
                        e.getKeyCode() == KeyEvent.VK_UP ||
                        e.getKeyCode() == KeyEvent.VK_ENTER
                        ;
            }
        });

        // Every insertion or removal reruns the search; changedUpdate reports only attribute
        // changes, which do not alter the text.
        searchInput.getDocument().addDocumentListener(new DocumentListener() {
            public void removeUpdate(DocumentEvent event) {
                search();
            }

            public void insertUpdate(DocumentEvent event) {
                search();
            }

            public void changedUpdate(DocumentEvent event) {
            }
        });
    }

    /**
     * Does nothing when no item is selected, so Enter on an empty result list leaves the window
     * open.
     */
    public void openObject() {
        if (selector.getSelectedItem() != null) {
            select(selector.getSelectedItem());
            disposeWindow();
        }
    }

    /**
     * Throws IllegalArgumentException if the opened module is not Navigable; showItem is queued
     * with invokeLater, so it runs in a later event-dispatch turn rather than inside the current
     * key or mouse handler.
     */
    private void select(final Object obj) {
        final Object module = ModuleManager.openModule(env.getSession(), "OBJECT_MANAGER");
        if (!(module instanceof Navigable)) {
            throw new IllegalArgumentException("Module not navigable : OBJECT_MANAGER");
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                ((Navigable) module).showItem(obj);
            }
        });

    }

    /**
     * Text that parses as a long is treated as an object number and added only if it is among
     * env.objects.all(); any other text goes through the code and pattern matching below.
     */
    public void search() {

        foundObjects.transferStarted();
        foundObjects.setEmptyContent();

        final String text = searchInput.getText();
        try {
            long number = Long.parseLong(text);
            OmeaObjectId objectId = PalioMetaData.objects().getObjectId(number);
            if (env.objects.all().contains(objectId))
                foundObjects.addObject(objectId);
            foundObjects.transferCompleted();
        } catch (NumberFormatException ex) {
            try {

                // An exact code match is added first, before the pattern scan.
                OmeaObjectId objectForValue = env.codeToObject().getObjectForValue(text);
                if (objectForValue != null)
                    foundObjects.addObject(objectForValue);

                // '*' and '?' are wildcards; the package part is matched with its dots taken literally
                int packageToFindIndicator = text.lastIndexOf('.');
                String packageToFind;
                String nameToFind;
                if (packageToFindIndicator != -1) {
                    // Example: "a.b*.Fo?" splits at the last dot into package pattern "a\.b.*" and
                    // name pattern "Fo.".
                    packageToFind = text.substring(0, packageToFindIndicator).replace(".", "\\.").replace("*", ".*").replace('?', '.');
                    nameToFind = text.substring(packageToFindIndicator + 1).replace("*", ".*").replace('?', '.');
                } else {
                    packageToFind = "";
                    nameToFind = text.replace("*", ".*").replace('?', '.');
                }
                // camel-case abbreviation: each capital may be preceded by lower-case letters, digits or '_'
                String nameToFindCamel = nameToFind.length() > 0 ? nameToFind.charAt(0) + nameToFind.substring(1).replaceAll("([A-Z])", "[a-z_0-9]*$1") : "";
                for (String objName : env.codeToObject().createObjects()) {
                    int packageIndicator = objName.lastIndexOf('.');
                    String packageName;
                    String name;
                    if (packageIndicator != -1) {
                        packageName = objName.substring(0, packageIndicator);
                        name = objName.substring(packageIndicator + 1);
                    } else {
                        packageName = "";
                        name = objName;
                    }

                    // Both patterns match as prefixes because ".*" is appended; the name passes
                    // either the camel pattern case-sensitively or the plain pattern ignoring
                    // case.
                    if (packageName.matches(packageToFind + ".*") && (name.matches(nameToFindCamel + ".*") || name.toLowerCase().matches(nameToFind.toLowerCase() + ".*")))
                        foundObjects.addObject(env.codeToObject().getObjectForValue(objName));
                }
                foundObjects.transferCompleted();
                // Clearing the selection first makes autoselect() choose from the new results
                // rather than keep an earlier pick.
                selector.setSelectedItem(null);
                selector.autoselect();
            } catch (Exception e) {
                e.printStackTrace();
                foundObjects.transferFailed();
            }
        }
    }

    @Override
    protected DefaultFormBuilder defineLayout() {
        // Three columns: a growing column for the label, field and selector, a 4dlu gap, and a
        // right-aligned column for the toggle; the field and selector span all three, and the
        // selector's row grows with the window.
        DefaultFormBuilder formBuilder = new DefaultFormBuilder(new FormLayout("100dlu:grow, 4dlu, right:p", ""));
        formBuilder.append(Language.getText("navigation.jumpToObject-name"));
        formBuilder.append(Swing.toolBar(false, treeView));
        formBuilder.nextLine();
        formBuilder.append(searchInput, 3);
        formBuilder.nextLine();
        formBuilder.appendRow("fill:default:grow");
        formBuilder.append(selector.getPane(), 3);
        formBuilder.nextLine();
        return formBuilder;
    }
}
