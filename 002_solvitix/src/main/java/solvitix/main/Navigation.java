/*
 * Static helpers that send an item to a named module's showItem, choose the module from an object
 * id's pool, turn form labels into links, and build the jump-to menu. The menu has actions for
 * object search, media and task by numeric id, page by id or code, and the session's default page.
 * Each action ends in showItem: opening the module happens at once, and the showItem call is
 * posted to the event queue.
 */
package solvitix.main;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import solvitix.gui.actions.PreferencedGenericAction;
import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.util.GUICreator;
import palio.application.util.Messages;
import palio.application.util.Navigable;
import palio.services.designer.PalioMetaData;

import torn.gui.NumericField;
import torn.gui.form.StandardForm;
import torn.gui.input.InputDialog;
import torn.gui.input.InputElement;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.util.Property;
import torn.util.ResourceManager;

public class Navigation
{
   /**
    * A module that is not Navigable causes an IllegalArgumentException before anything is queued;
    * otherwise showItem runs on a later event-dispatch turn, after the module has been opened.
    */
   public static void showItem( Session session, final String moduleName, final Object item )
   {
      final Object module = ModuleManager.openModule( session, moduleName );
      if ( !( module instanceof Navigable ) )
         throw new IllegalArgumentException( "Module not navigable : " + moduleName );

      SwingUtilities.invokeLater( new Runnable()
      {
         public void run()
         {
            ( ( Navigable ) module ).showItem( item );
         }
      } );
   }

   /**
    * Pool id to module: pages to PAGE_MANAGER, tasks to TASKS_MANAGER, objects and media to
    * OBJECT_MANAGER, roles to ROLES_MANAGER, privs to PRIVILEDGES_MANAGER. Each pool id matches at
    * most one branch, and an id from any other pool is silently ignored.
    */
   public static void showItem( Session session, OmeaObjectId id )
   {
      String pool = id.getPool().getId();
      if ( pool.equals( "pages" ) )
         showItem( session, "PAGE_MANAGER" , id );
      if ( pool.equals( "tasks" ) )
         showItem( session, "TASKS_MANAGER", id );
      if ( pool.equals( "objects" ) || pool.equals( "media" ) )
         showItem( session, "OBJECT_MANAGER", id );
      if ( pool.equals( "roles" ) )
         showItem( session, "ROLES_MANAGER", id );
      if ( pool.equals( "privs" ) )
         showItem( session, "PRIVILEDGES_MANAGER", id );
   }

   public static void hyperlink( final StandardForm form, final Session session, final String moduleName, final Object fieldId )
   {
      form.createLabelAsHyperlink( new ActionListener()
      {
         public void actionPerformed( ActionEvent e )
         {
            // The field value is read at click time, so the link follows the form's current value
            // rather than the value at setup.
            Object argument = form.getField( fieldId );
            showItem( session, moduleName, argument );
         }
      } );
   }

   public static JMenu createJumpToMenu( final Session session )
   {
      Action jumpToObject = new PreferencedGenericAction( "navigation.jumpToObject",
         new Property( "MenuItemIcon", ResourceManager.getIcon( "cool/objects.png" ) ), null )
      {
         public void actionPerformed( ActionEvent e )
         {
            // A new pane is built on each invocation and shown as a default-modality dialog over
            // the main frame at 500x400.
            JumpToObjectFrame jumpToObjectFrame = new JumpToObjectFrame( session.palio(), Language
               .getText( "navigation.jumpToObject" ) );
            jumpToObjectFrame.showAsDialog( MainFrame.getFrame( session ), JDialog.DEFAULT_MODALITY_TYPE,
               new Dimension( 500, 400 ) );
         }
      };

      Action jumpToMedia = new PreferencedGenericAction( "navigation.jumpToMedia", new Property(
         "MenuItemIcon", ResourceManager.getIcon( "cool/picture.gif" ) ), null )
      {
         public void actionPerformed( ActionEvent e )
         {
            Long number = ( Long ) InputDialog.getUserInput( MainFrame.getFrame( session ),
               Language.getText( "navigation.jumpToMedia" ), createLongInput() );
            // A null result skips navigation; otherwise the number becomes an id in the media
            // pool, which routes to OBJECT_MANAGER.
            if ( number != null )
            {
               Navigation.showItem( session, PalioMetaData.media().getObjectId( number ) );
            }
         }
      };

      Action jumpToPage = new PreferencedGenericAction( "navigation.jumpToPage", new Property(
         "MenuItemIcon", ResourceManager.getIcon( "cool/page.png" ) ), null )
      {
         public void actionPerformed( ActionEvent e )
         {
            String number = ( String ) InputDialog.getUserInput( MainFrame.getFrame( session ),
               Language.getText( "navigation.jumpToPage" ), createStringInput() );
            // Text that parses as a long is used only as a page id. Other text is looked up as a
            // page code, and an unknown code does nothing. So "123" opens page id 123, while
            // "home" is resolved through codeToPage.
            if ( number != null && number.length() != 0 )
            {
               try
               {
                  Navigation.showItem( session, PalioMetaData.pages().getObjectId( Long.parseLong( number ) ) );
               }
               catch ( NumberFormatException e1 )
               {
                  OmeaObjectId objectId = session.palio().codeToPage().getObjectForValue( number );
                  if ( objectId != null )
                     Navigation.showItem( session, objectId );
               }


            }
         }
      };

      Action jumpToTask = new PreferencedGenericAction( "navigation.jumpToTask", new Property(
         "MenuItemIcon", ResourceManager.getIcon( "cool/tasks.png" ) ), null )
      {
         public void actionPerformed( ActionEvent e )
         {
            Long number = ( Long ) InputDialog.getUserInput( MainFrame.getFrame( session ),
               Language.getText( "navigation.jumpToTask" ), createLongInput() );
            // Same flow as media, but the id is built in the tasks pool and so routes to
            // TASKS_MANAGER.
            if ( number != null )
                  Navigation.showItem( session, PalioMetaData.tasks().getObjectId( number ) );
         }
      };

      Action jumpToDefaultPage = new PreferencedGenericAction( "navigation.jumpToDefaultPage",
         new Property( "MenuItemIcon", ResourceManager.getIcon( "cool/pages.png" ) ), null )
      {
         public void actionPerformed( ActionEvent e )
         {
            try
            {
               // A session with no default page yields null and nothing opens; a lookup failure is
               // reported through the error message dialog instead of being thrown.
               Long defaultPageId = session.getDefaultPageId();
               if ( defaultPageId != null )
                  Navigation.showItem( session, PalioMetaData.pages().getObjectId( defaultPageId ) );
            }
            catch ( OmeaException ex )
            {
               Messages.showErrorMessage( ex );
            }
         }
      };

      return GUICreator.createMenu( Language.getText( "navigation.jumpTo" ), new Object[] { jumpToObject,
         jumpToMedia, jumpToPage, jumpToTask, "-", jumpToDefaultPage } );

   }

   /**
    * Wraps a plain JTextField; setValue(null) clears it, because JTextField.setText treats null as
    * empty text.
    */
   public static InputElement createStringInput()
   {
      final InputElement input = new InputElement()
      {
         final JTextField field = new JTextField();

         public Object getValue()
         {
            return field.getText();
         }

         public void setValue( Object value )
         {
            field.setText( ( String ) value );
         }

         @Override
         public Component getComponent()
         {
            return field;
         }

         @Override
         public void focus()
         {
            field.requestFocus();
         }
      };

      input.setValue( null );
      return input;
   }

   private static InputElement createLongInput()
   {
      final InputElement numericInput = new InputElement()
      {
         // Field typed to Long, so getValue yields the Long that the media and task actions cast
         // to.
         final NumericField field = new NumericField( Long.class, 1 );

         public Object getValue()
         {
            return field.getValue( false );
         }

         public void setValue( Object value )
         {
            field.setValue( ( Number ) value );
         }

         @Override
         public Component getComponent()
         {
            return field;
         }

         @Override
         public void focus()
         {
            field.requestFocus();
         }
      };

      // Starts from null rather than any preset number.
      numericInput.setValue( null );
      return numericInput;
   }

}
