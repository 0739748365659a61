/*
 * Searches objects by numeric id, by exact code, or by a wildcard and camel-case pattern over
 * dotted codes, shows the matches in a tree, and opens the chosen one in the OBJECT_MANAGER
 * module. Every text insert or removal runs search, which replaces the contents of foundObjects.
 * The tree is built over visibleElements, which points either at foundObjects alone or at
 * foundObjects plus their ancestor type folders, depending on the tree toggle. Navigation keys
 * pressed in the search field are forwarded to the tree, which is made unfocusable, so typing
 * continues while the arrow keys move the selection. Enter or a double click calls select, which
 * closes the window before navigating.
 */
package solvitix.main;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collection;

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
import torn.util.Property;
import torn.util.ResourceManager;

public class JumpToObjectFrame extends FormsPane
{
   private final JTextField searchInput;
   /**
    * Current search result; search replaces its whole content on every text change.
    */
   private final StaticOmeaSetModel foundObjects;
   /**
    * Indirection the tree model listens to, so the flat or folder view can be switched without
    * rebuilding the tree.
    */
   private final RedirectedSetModel<OmeaObjectId> visibleElements;
   private final TreeSelector selector;
   private final JToggleButton treeView;
   private final PalioEnvironment env;

   public JumpToObjectFrame( final PalioEnvironment env, String title )
   {
      super( title );
      this.env = env;
      foundObjects = new StaticOmeaSetModel( env.context(), "objects" );
      // The space is the union of the types and objects pools because the folder view adds type
      // elements beside objects.
      visibleElements = new RedirectedSetModel<OmeaObjectId>( Spaces.union(
         Spaces.omeaPool( PalioMetaData.types() ), Spaces.omeaPool( PalioMetaData.objects() ) ) );

      // Parent of an element: an object's "type" reference, then a type's "parent" reference; the
      // tree uses it to nest objects under their type folders.
      final ObjectFunctionModel<OmeaObjectId, OmeaObjectId> parentElement = Functions.compound(
         env.objects.reference( "type" ), env.types.reference( "parent" ) );
      // Label source for both kinds of element: "code" for objects, "name" for types; it is given
      // to the tree together with the ascending comparator.
      final ObjectFunctionModel<OmeaObjectId,?> nameElement = Functions
         .compound( env.objects.attribute( "code" ), env.types.attribute( "name" ) );

      ObjectPresentation content = env.cachedPresentationForList( "objects", "types" );
      SetBasedTreeModel tree = new SetBasedTreeModel( visibleElements, parentElement, nameElement,
         Comparators.default_ascending );

      CommonTree jTree = new CommonTree( tree, content );
      jTree.setShowsRootHandles( true );
      jTree.setRootVisible( false );
      jTree.setCellRenderer( SwingModels.createTreeRenderer( new CompoundPresentation( content ) ) );
      ObjectTransferModel allTransfers = OmeaModels.compoundTransferModels( content, tree );

      // The tree starts in the flat view, matching the toggle's initial unselected state.
      visibleElements.setModel( foundObjects );

      selector = new TreeSelector( jTree, new ObjectTransferBorder( createScrollPane( jTree, 300, 100 ),
         allTransfers ), tree, foundObjects );
      selector.setPopupHandler( new SelectorPopupHandler<Object>()
      {
         public void performDoubleClick( Object object )
         {
            // canSelect is checked first so a double click on an item the selector rejects does
            // nothing.
            if ( selector.canSelect( object ) )
               select( object );
         }
      } );
      selector.setAutoSelectionEnabled( true );

      // Enter on the tree control calls openObject; Enter is also among the keys forwarded from
      // the search field to that control.
      GenericAction genericAction = new GenericAction( new Property( "AcceleratorKey",
         KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ) ), new MethodInvocation( this, "openObject" ) );
      Utils.registerActionKeyBinding( selector.getControl(), "open", genericAction );

      treeView = CommonUIManager.createToggleToolBarButton( new ExtendedAction(
         new Property( "ShortDescription", Language.getText( "objects.find-frame.tree" ) ), new Property(
            "SmallIcon", ResourceManager.getIcon( "cool/tree.gif" ) ) )
      {
         public void actionPerformed( ActionEvent e )
         {
            // Turning the view on builds a fresh folder set from the current found objects each
            // time, walking parentElement within the types pool; turning it off points back at the
            // flat result.
            if ( treeView.isSelected() )
            {
               RecursiveAccessedSetModel<OmeaObjectId> folders = new RecursiveAccessedSetModel<OmeaObjectId>(
                  foundObjects, parentElement, Spaces.omeaPool( PalioMetaData.types() ) );
               CompoundSetModel<OmeaObjectId> objectsAndFolders = new CompoundSetModel<OmeaObjectId>( false,
                  foundObjects, folders );
               visibleElements.setModel( objectsAndFolders );
            }
            else
               visibleElements.setModel( foundObjects );
         }
      } );

      searchInput = new JTextField();

      // pad the field to line up with the tree's transfer border inset
      searchInput.setBorder( new CompoundBorder( new LineBorder( UIManager.getColor( "Panel.background" ),
         ObjectTransferBorder.emptyBorder.getBorderInsets( searchInput ).left ), searchInput.getBorder() ) );

      // The same event is sent to the tree in all three key phases and is not consumed, so the
      // field handles it too.
      searchInput.addKeyListener( new KeyListener()
      {
         public void keyTyped( KeyEvent e )
         {
            if ( isPossibleToPass( e ) )
               selector.getControl().dispatchEvent( e );
         }

         public void keyReleased( KeyEvent e )
         {
            if ( isPossibleToPass( e ) )
               selector.getControl().dispatchEvent( e );
         }

         public void keyPressed( KeyEvent e )
         {
            if ( isPossibleToPass( e ) )
               selector.getControl().dispatchEvent( e );
         }

         // Only Ctrl/Meta+End, Ctrl/Meta+Home, Up, Down and Enter pass; plain Home and End stay in
         // the field for moving the caret.
         private boolean isPossibleToPass( KeyEvent e )
         {
            return ( e.isControlDown() || e.isMetaDown() ) && e.getKeyCode() == KeyEvent.VK_END
               || ( e.isControlDown() || e.isMetaDown() ) && e.getKeyCode() == KeyEvent.VK_HOME
               || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP
               || e.getKeyCode() == KeyEvent.VK_ENTER;
         }
      } );

      searchInput.getDocument().addDocumentListener( new DocumentListener()
      {
         public void removeUpdate( DocumentEvent e )
         {
            search();
         }

         public void insertUpdate( DocumentEvent e )
         {
            search();
         }

         // Attribute changes do not alter the text, so no search is run for them.
         public void changedUpdate( DocumentEvent e )
         {
         }
      } );

      // Deferred to a later event-queue turn, after the caller has had the chance to place the
      // pane in a window; the tree then becomes unfocusable so keyboard focus stays in the search
      // field.
      SwingUtilities.invokeLater( new Runnable()
      {
         public void run()
         {
            searchInput.requestFocusInWindow();
            selector.getControl().setFocusable( false );
         }
      } );
   }

   /**
    * Does nothing when the tree has no selection.
    */
   public void openObject()
   {
      if ( selector.getSelectedItem() != null )
         select( selector.getSelectedItem() );
   }

   private void select( final Object obj )
   {
      // The window is closed before the module is opened, so a non-navigable module throws only
      // after the search window is already gone.
      disposeWindow();
      final Object module = ModuleManager.openModule( env.getSession(), "OBJECT_MANAGER" );
      if ( !( module instanceof Navigable ) )
         throw new IllegalArgumentException( "Module not navigable : OBJECT_MANAGER" );

      SwingUtilities.invokeLater( new Runnable()
      {
         public void run()
         {
            ( ( Navigable ) module ).showItem( obj );
         }
      } );
   }

   /**
    * Numeric text is treated only as an object id and is never matched as a code. Any other text
    * adds the exact code match, if any, and then every code whose package and name match patterns
    * built from the text. Example "a.b.FoBa": package pattern "a\.b", name "FoBa", camel form
    * "Fo[a-z_0-9]*Ba", which matches "a.b.FooBar". Empty text makes every pattern ".*" and lists
    * every object.
    */
   public void search()
   {
      Collection<OmeaObjectId> newFoundObjects = new ArrayList<OmeaObjectId>();
      String text = searchInput.getText();
      try
      {
         long number = Long.parseLong( text );
         OmeaObjectId objectId = PalioMetaData.objects().getObjectId( number );
         // An id parsed from any number exists as an id but may not be a real object; only ids
         // present in env.objects.all() are kept.
         if ( env.objects.all().contains( objectId ) )
            newFoundObjects.add( objectId );
      }
      catch ( NumberFormatException e1 ) //not a number
      {
         try
         {
            OmeaObjectId objectForValue = env.codeToObject().getObjectForValue( text );
            if ( objectForValue != null )
               newFoundObjects.add( objectForValue );

            final int packageToFindIndicator = text.lastIndexOf( '.' );
            String packageToFind;
            String nameToFind;
            if ( packageToFindIndicator != -1 )
            {
               // Dots in the package part are escaped and the wildcards become regex: "*" becomes
               // ".*" and "?" becomes ".". Other regex characters pass through unchanged, and a
               // malformed pattern ends in the catch below.
               packageToFind = text.substring( 0, packageToFindIndicator ).replace( ".", "\\." )
                  .replace( "*", ".*" ).replace( '?', '.' );
               nameToFind = text.substring( packageToFindIndicator + 1 ).replace( "*", ".*" ).replace( '?',
                  '.' );
            }
            else
            {
               packageToFind = "";
               nameToFind = text.replace( "*", ".*" ).replace( '?', '.' );
            }

            // Every uppercase letter after the first gets "[a-z_0-9]*" placed before it, so "FB"
            // becomes "F[a-z_0-9]*B" and matches "FooBar".
            final String nameToFindCamel = nameToFind.length() > 0 ? nameToFind.charAt( 0 )
               + nameToFind.substring( 1 ).replaceAll( "([A-Z])", "[a-z_0-9]*$1" ) : "";

            for ( String objName : env.codeToObject().getObjects() )
            {
               final int packageIndicator = objName.lastIndexOf( '.' );
               String packageName;
               String name;
               if ( packageIndicator != -1 )
               {
                  packageName = objName.substring( 0, packageIndicator );
                  name = objName.substring( packageIndicator + 1 );
               }
               else
               {
                  packageName = "";
                  name = objName;
               }

               // Matching is by prefix, because ".*" is appended; package "a\.b" also accepts
               // "a.bc" and "a.b.c".
               if ( packageName.matches( packageToFind + ".*" ) )
               {
                  // A name passes by the case-sensitive camel form or by a case-insensitive
                  // prefix, so "foba" matches "FoBar".
                  if ( name.matches( nameToFindCamel + ".*" )
                     || name.toLowerCase().matches( nameToFind.toLowerCase() + ".*" ) )
                  {
                     newFoundObjects.add( env.codeToObject().getObjectForValue( objName ) );
                  }
               }

            }
         }
         catch ( Exception e )
         {
            // On an exception the matches collected so far are still applied by the setContent
            // call below.
            e.printStackTrace();
         }
      }
      // Runs on every path, so text that matches nothing empties the tree.
      foundObjects.setContent( newFoundObjects );
   }

   @Override
   protected DefaultFormBuilder defineLayout()
   {
      // Three columns: a growing column for fields, a 4dlu gap, and a right-aligned column for the
      // toggle button. Controls that span 3 columns take the whole width.
      DefaultFormBuilder formBuilder = new DefaultFormBuilder( new FormLayout( "100dlu:grow, 4dlu, right:p", "" ) );

      formBuilder.append( Language.getText( "navigation.jumpToObject-name" ) );
      formBuilder.append( Swing.toolBar( false, treeView ) );
      formBuilder.nextLine();
      formBuilder.append( searchInput, 3 );
      formBuilder.nextLine();

      // Added before appending the tree pane so that only the tree row takes extra vertical space.
      formBuilder.appendRow( "fill:default:grow" );
      formBuilder.append( selector.getPane(), 3 );
      formBuilder.nextLine();
      return formBuilder;
   }
}
