/*
 * Lets the user pick an object of one PalioType by typing a numeric id, an exact indexed name, or
 * a wildcard or camel-case pattern over dotted names. Each insert or removal in the search field
 * starts a 100 ms timeout that runs search, and search replaces the contents of foundObjects. The
 * tree shows visibleElements, which points either at foundObjects or, with the tree toggle on, at
 * the found objects plus their parent folders. Navigation keys typed in the field go to the tree.
 * Enter or a double-click closes the dialog and hands the object to the delegate given to
 * configureAndShow.
 */
package solvitix.select;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import solvitix.gui.FormsPane;
import solvitix.types.palio.PalioType;
import solvitix.util.Language;

import palio.application.gui.CommonTree;
import palio.application.gui.CommonUIManager;
import palio.application.gui.Swing;
import palio.application.util.Utils;
import palio.services.designer.PalioMetaData;

import torn.delegate.SelectionDelegate;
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
import torn.omea.gui.models.UniqueIndex;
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
import torn.util.Property;
import torn.util.ResourceManager;
import torn.util.Timeout;

public class ObjectSelectionPane extends FormsPane {

    private final PalioType type;
    private final UniqueIndex<OmeaObjectId, String> index;
    private final JTextField searchInput;
    private final StaticOmeaSetModel foundObjects;
    /**
     * Its space unites the type metadata pool with this type's pool, so it can hold folder entries
     * as well as objects.
     */
    private final RedirectedSetModel<OmeaObjectId> visibleElements;
    private final TreeSelector selector;
    private final JToggleButton treeView;
    /**
     * Replaced on each configureAndShow call; select skips notification while it is null.
     */
    private SelectionDelegate selectionDelegate;

    public ObjectSelectionPane(PalioType type, final UniqueIndex<OmeaObjectId, String> index) {
        super("");
        this.type = type;
        this.index = index;
        foundObjects = new StaticOmeaSetModel(type.context(), type.pool());
        visibleElements = new RedirectedSetModel<OmeaObjectId>(Spaces.union(Spaces.omeaPool(PalioMetaData.types()), Spaces.omeaPool(type.pool())));
        // These two functions give the tree each node's parent and label. Each is composed from a
        // member of this type and a member of the environment's types model.
        final ObjectFunctionModel parentElement = Functions.compound(type.reference("type"), type.environment().types.reference("parent"));
        ObjectFunctionModel nameElement = Functions.compound(type.attribute("code"), type.environment().types.attribute("name"));
        ObjectPresentation content = type.environment().cachedPresentationForList(type.pool().getId(), "types");
        SetBasedTreeModel tree = new SetBasedTreeModel(visibleElements, parentElement, nameElement, Comparators.default_ascending);
        CommonTree jTree = new CommonTree(tree, content);
        jTree.setShowsRootHandles(true);
        jTree.setRootVisible(false);
        jTree.setCellRenderer(SwingModels.createTreeRenderer(new CompoundPresentation(content)));
        ObjectTransferModel allTransfers = OmeaModels.compoundTransferModels(content, tree);
        // The view starts as a flat list of the found objects.
        visibleElements.setModel(foundObjects);
        selector = new TreeSelector(jTree, new ObjectTransferBorder(createScrollPane(jTree, 300, 100), allTransfers), tree, foundObjects);
        selector.setPopupHandler(new SelectorPopupHandler() {
            // A double-click only selects items the selector accepts.
            public void performDoubleClick(Object object) {
                if(selector.canSelect(object)) {
                    select(object);
                }
            }
        });
        selector.setAutoSelectionEnabled(true);
        // Enter calls openObject by name through MethodInvocation, so renaming that method breaks
        // this key binding.
        Action genericAction = new GenericAction(new Property(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)), new MethodInvocation(this, "openObject"));
        Utils.registerActionKeyBinding(selector.getControl(), "open", genericAction);

        treeView = CommonUIManager.createToggleToolBarButton(new ExtendedAction(new Property(Action.SHORT_DESCRIPTION, Language.getText("objects.find-frame.tree")), new Property(Action.SMALL_ICON, ResourceManager.getIcon("cool/tree.gif"))) {
            public void actionPerformed(ActionEvent e) {
                // When the toggle is on, folders walks parentElement upward from every found
                // object, and the compound set shows those ancestors together with the objects.
                // When it is off, the view returns to the flat list.
                if(treeView.isSelected()) {
                    RecursiveAccessedSetModel<OmeaObjectId> folders = new RecursiveAccessedSetModel<OmeaObjectId>(foundObjects, parentElement, Spaces.omeaPool(PalioMetaData.types()));
                    visibleElements.setModel(new CompoundSetModel(false, foundObjects, folders));
                } else {
                    visibleElements.setModel(foundObjects);
                }
            }
        });
        searchInput = new JTextField();
        // The outer border is drawn in the panel's colour, with a thickness equal to the transfer
        // border's left inset, which lines the field up with the tree below it.
        searchInput.setBorder(new CompoundBorder(new LineBorder(UIManager.getColor("Panel.background"), ObjectTransferBorder.emptyBorder.getBorderInsets(searchInput).left), searchInput.getBorder()));
        searchInput.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
                if(isPossibleToPass(e)) {
                    selector.getControl().dispatchEvent(e);
                }
            }

            public void keyReleased(KeyEvent e) {
                if(isPossibleToPass(e)) {
                    selector.getControl().dispatchEvent(e);
                }
            }

            public void keyPressed(KeyEvent e) {
                if(isPossibleToPass(e)) {
                    selector.getControl().dispatchEvent(e);
                }
            }

            // Only Ctrl or Meta with End or Home, Up, Down and Enter are forwarded, so the tree
            // selection can be moved and opened while typing goes on in the field.
            private boolean isPossibleToPass(KeyEvent e) {
                return (
                       ((e.isControlDown() || e.isMetaDown()) && (e.getKeyCode() == KeyEvent.VK_END))
                       || ((e.isControlDown() || e.isMetaDown()) && (e.getKeyCode() == KeyEvent.VK_HOME))
                       || (e.getKeyCode() == KeyEvent.VK_DOWN)
                       || (e.getKeyCode() == KeyEvent.VK_UP)
                       || (e.getKeyCode() == KeyEvent.VK_ENTER)
                       );
            }
        });

        // Insertions and removals both start the updater. Attribute-only changes leave the filter
        // as it is.
        searchInput.getDocument().addDocumentListener(new DocumentListener() {
            public void removeUpdate(DocumentEvent e) {
                updater.start();
            }

            public void insertUpdate(DocumentEvent e) {
                updater.start();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    public void configureAndShow(Component parent, String title, SelectionDelegate selectionDelegate, String initialFilter) {
        setTitle(title);
        this.selectionDelegate = selectionDelegate;
        searchInput.setText(initialFilter != null ? initialFilter : "");
        // setText fires document events that would start the updater. It is stopped because search
        // runs straight away on the next line.
        updater.stop();
        search();
        // The dialog is document-modal and opens at 500 by 400.
        showAsDialog(parent, Dialog.ModalityType.DOCUMENT_MODAL, new Dimension(500, 400));
    }

    /**
     * Timeout for filtering the tree
     */
    protected final Timeout updater = new Timeout(100, new Runnable() {
        public void run() {
            search();
        }
    });

    public void preparePane() {
        super.preparePane();

        // This runs after the pane is shown. Making the tree unfocusable keeps focus in the search
        // field, and selecting the whole filter lets the first keystroke replace it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                selector.getControl().setFocusable(false);
                searchInput.requestFocusInWindow();
                final int filterLength = searchInput.getDocument().getLength();
                searchInput.setCaretPosition(filterLength);
                searchInput.setSelectionStart(0);
                searchInput.setSelectionEnd(filterLength);
            }
        });
    }

    public void openObject() {
        if(selector.getSelectedItem() != null) {
            select(selector.getSelectedItem());
        }
    }

    private void select(Object object) {
        // The window is closed before the delegate is notified.
        disposeWindow();
        if(selectionDelegate != null) {
            selectionDelegate.objectSelected(object);
        }
    }

    /**
     * Text that parses as a long is treated only as an object id: "42" finds object 42 if it
     * belongs to type.all(), and name matching is skipped. Text that is too long for a long, or is
     * not a number, falls through to name matching.
     */
    public void search() {
        Collection<OmeaObjectId> newFoundObjects = new ArrayList<OmeaObjectId>();
        String text = searchInput.getText();
        try {
            final long number = Long.parseLong(text);
            OmeaObjectId objectId = type.pool().getObjectId(number);
            if(type.all().contains(objectId)) {
                newFoundObjects.add(objectId);
            }
        } catch(NumberFormatException e1) { // It isn't a number. Try to find as class name
            // An exact hit in the index is added before any pattern hits.
            OmeaObjectId objectForValue = index.getObjectForValue(text);
            if(objectForValue != null) {
                newFoundObjects.add(objectForValue);
            }
            String packageToFind, nameToFind;
            // Other regex characters in the text are taken literally.
            String literal = text.replaceAll("[\\\\\\[\\](){}^$+|]", "\\\\$0");
            // The text is split at its last dot. "s.s.Obj*" gives package "s.s" and name "Obj*",
            // which becomes "Obj.*".
            int packageToFindIndicator = literal.lastIndexOf('.');
            if(packageToFindIndicator != -1) {
                // Wildcards become regex: "*" matches any run and "?" one character; in the
                // package this follows the dots' own conversion below.
                packageToFind = literal.substring(0, packageToFindIndicator);
                nameToFind = literal.substring(packageToFindIndicator + 1).replace("*", ".*").replace('?', '.');
            } else {
                packageToFind = "";
                nameToFind = literal.replace("*", ".*").replace('?', '.');
            }
            // Each dot may follow any abbreviated package segment, e.g. "s.s" becomes
            // "s[A-Za-z_0-9]{0,}\.s", matching "solvitix.select".
            packageToFind = packageToFind.replace(".", "[A-Za-z_0-9]{0,}\\.").replace("*", ".*").replace('?', '.');

            // Every capital after the first character gets lower-case letters, digits or
            // underscores allowed before it. "OSP" becomes "O[a-z_0-9]*S[a-z_0-9]*P", which
            // matches "ObjectSelectionPane".
            String nameToFindCamel = "";
            if(nameToFind.length() > 0) {
                // An empty name has no first character to keep as it is
                nameToFindCamel = nameToFind.charAt(0) + nameToFind.substring(1).replaceAll("([A-Z])", "[a-z_0-9]*$1");
            }
            // Each pattern ends in ".*" and is tested with matches(), so each one is a prefix
            // match anchored at the start. An empty package query becomes ".*" and accepts any
            // package. The lower-case pattern also matches names whose case differs from the
            // query.
            Pattern packageToFindPattern = Pattern.compile(packageToFind + ".*");
            Pattern nameToFindCamelPattern = Pattern.compile(nameToFindCamel + ".*");
            Pattern nameToFindLowerPattern = Pattern.compile(nameToFind.toLowerCase() + ".*");
            // Indexed names are split at their last dot, the same way as the query. A name without
            // a dot has an empty package, which only a query without a package accepts.
            for(String objName : index.getObjects()) {
                String packageName, name;
                int packageIndicator = objName.lastIndexOf('.');
                if(packageIndicator != -1) {
                    packageName = objName.substring(0, packageIndicator);
                    name = objName.substring(packageIndicator + 1);
                } else {
                    packageName = "";
                    name = objName;
                }
                if(packageToFindPattern.matcher(packageName).matches() && (nameToFindCamelPattern.matcher(name).matches()
                                                                           || nameToFindLowerPattern.matcher(name.toLowerCase()).matches())) {
                    newFoundObjects.add(index.getObjectForValue(objName));
                }
            }
        }
        // The found set is replaced in one step, and the tree follows it through visibleElements.
        foundObjects.setContent(newFoundObjects);
    }

    protected DefaultFormBuilder defineLayout() {
        // The label and the tree toggle share the first row, the search field spans all three
        // columns, and the selector takes a growing row beneath it.
        DefaultFormBuilder form = new DefaultFormBuilder(new FormLayout("100dlu:grow, 4dlu, right:p", ""));
        form.append(Language.getText("navigation.jumpToObject-name"));
        form.append(Swing.toolBar(false, treeView));
        form.nextLine();
        form.append(searchInput, 3);
        form.nextLine();
        form.appendRow("fill:default:grow");
        form.append(selector.getPane(), 3);
        form.nextLine();
        return form;
    }
}
