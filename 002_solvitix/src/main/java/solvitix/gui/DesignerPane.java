/*
 * Shows this panel as the content pane of one window at a time, either a JDialog or a JFrame,
 * which is built on demand and reused when it is compatible. showAsDialog and showAsFrame dispose
 * an incompatible current window and build a new one whose overridden dispose clears
 * currentWindow. The new window then runs the preparePane hook, gets the dialog border, is sized
 * by prepareWindow (which also binds Escape to disposeWindow), is centred, and is connected to the
 * global configuration when a key is set. setTitle and setResizable store their value for later
 * windows and also push it to the live window. dispose releases the collected disposables and does
 * not close the window.
 */
package solvitix.gui;

import com.jgoodies.forms.factories.Borders;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import palio.application.Home;

import torn.util.Disposable;
import torn.util.Disposables;
import torn.util.GenericActionListener;

public class DesignerPane extends JPanel implements Disposable
{
   /**
    * Sentinel size compared by identity (==), so only this instance triggers full-screen sizing;
    * another Dimension of 0 by 0 is used as a literal size.
    */
   public static final Dimension FULL_SCREEN = new Dimension( 0, 0 );

   protected final Disposables disposables = new Disposables();
   private String title;
   private String configuration;
   /**
    * Window currently hosting this pane, or null; the dispose override in every window built here
    * resets it, so it stays null after any close path.
    */
   private Window currentWindow;
   /**
    * Applied to each newly built window just before it is made visible.
    */
   private boolean resizable = true;

   public DesignerPane( String title )
   {
      this.title = title;
   }

   public String getTitle()
   {
      return title;
   }

   public Window getCurrentWindow()
   {
      return currentWindow;
   }

   /**
    * JDialog extends Dialog and JFrame extends Frame, so the two checks cover every window this
    * class builds; with no window, only the stored flag changes.
    */
   public void setResizable( boolean resizable )
   {
      this.resizable = resizable;
      if ( currentWindow instanceof Dialog )
         ( ( Dialog ) currentWindow ).setResizable( resizable );
      if ( currentWindow instanceof Frame )
         ( ( Frame ) currentWindow ).setResizable( resizable );
   }

   public void setTitle( String title )
   {
      this.title = title;
      if ( currentWindow instanceof Dialog )
         ( ( Dialog ) currentWindow ).setTitle( title );
      if ( currentWindow instanceof Frame )
         ( ( Frame ) currentWindow ).setTitle( title );
   }

   /**
    * Only read when a window is built, so setting it affects the next window, not the one already
    * shown.
    */
   public void setConfiguration( String configuration )
   {
      this.configuration = configuration;
   }

   public JDialog showAsDialog( Component parent, Dialog.ModalityType modality )
   {
      return showAsDialog( parent, modality, true, null );
   }

   public JDialog showAsDialog( Component parent, Dialog.ModalityType modality, Dimension size )
   {
      return showAsDialog( parent, modality, true, size );
   }

   public JDialog showAsDialog( Component parent, Dialog.ModalityType modality, boolean show )
   {
      return showAsDialog( parent, modality, show, null );
   }

   /**
    * Reuses the current dialog only when it is a JDialog whose AWT parent is the given component's
    * window.
    */
   public JDialog showAsDialog( Component parent, Dialog.ModalityType modality, boolean show, Dimension size )
         throws HeadlessException
   {
      // A Window parent is used directly, any other component resolves to its window ancestor, and
      // null gives an ownerless dialog.
      Window parentWindow = parent instanceof Window ? ( Window ) parent : parent != null ? SwingUtilities.getWindowAncestor( parent ) : null;

      // On reuse only the modality changes; the size and show arguments are ignored, so show=false
      // does not hide an already visible dialog.
      if ( currentWindow instanceof JDialog && currentWindow.getParent() == parentWindow )
      {
         ( ( JDialog ) currentWindow ).setModalityType( modality );
         currentWindow.toFront();
         return ( JDialog ) currentWindow;
      }
      else
      {
         // If the current window is a frame from showAsFrame, its dispose override also runs
         // windowDisposed; the override is what leaves currentWindow null for the assertion.
         if ( currentWindow != null )
            currentWindow.dispose();

         assert currentWindow == null : "Last window is still shown or hasn't been disposed";

         // Clearing currentWindow here covers the close button (DISPOSE_ON_CLOSE), Escape and
         // disposeWindow alike; unlike the frame version it does not call windowDisposed.
         JDialog dialog = new JDialog( parentWindow, title, modality )
         {
            @Override
            public void dispose()
            {
               currentWindow = null;
               super.dispose();
            }
         };
         dialog.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
         // The pane must be the content pane before prepareWindow, because pack sizes the window
         // from this panel's preferred size.
         dialog.setContentPane( this );
         currentWindow = dialog;
         preparePane();
         setBorder( Borders.DIALOG_BORDER );
         if ( size == FULL_SCREEN )
            size = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getSize();
         prepareWindow( dialog, size );
         // A null argument centres on the screen, not on the parent window.
         dialog.setLocationRelativeTo( null );

         if ( configuration != null )
            Home.getGlobalConfiguration().connect( currentWindow, configuration );

         dialog.setResizable( resizable );
         // For a modal type, setVisible(true) blocks until the dialog closes, so the returned
         // dialog may already be disposed and currentWindow null by then.
         dialog.setVisible( show );
         return dialog;
      }
   }

   public JFrame showAsFrame()
   {
      return showAsFrame( null );
   }

   public JFrame showAsFrame( Dimension size )
   {
      // An existing frame is only brought to front; a new size argument is not applied to it.
      if ( currentWindow instanceof JFrame )
      {
         currentWindow.toFront();
         return ( JFrame ) currentWindow;
      }
      else
      {
         if ( currentWindow != null )
            currentWindow.dispose();

         assert currentWindow == null : "Last window is still shown or hasn't been disposed";

         JFrame frame = new JFrame( title )
         {
            @Override
            public void dispose()
            {
               currentWindow = null;
               super.dispose();
               // Runs after super.dispose and only for frames, giving subclasses a point to react
               // to the frame closing.
               windowDisposed();
            }
         };
         frame.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
         frame.setContentPane( this );
         currentWindow = frame;

         preparePane();
         setBorder( Borders.DIALOG_BORDER );
         if ( size == FULL_SCREEN )
            size = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getSize();
         prepareWindow( frame, size );
         frame.setLocationRelativeTo( null );

         if ( configuration != null )
            Home.getGlobalConfiguration().connect( currentWindow, configuration );

         frame.setResizable( resizable );
         frame.setVisible( true );
         return frame;
      }
   }

   public void preparePane()
   {
   }

   /**
    * With a fixed size, each dimension is raised to at least the window's minimum, and this is
    * written back into the caller's Dimension object; for example 500x400 with a minimum of
    * 600x300 becomes 600x400. Without a size, pack is used.
    */
   protected void prepareWindow( Window window, Dimension fixedSize )
   {
      if ( fixedSize != null )
      {
         Dimension minSize = window.getMinimumSize();
         fixedSize.width = Math.max( fixedSize.width, minSize.width );
         fixedSize.height = Math.max( fixedSize.height, minSize.height );
         window.setSize( fixedSize );
         window.validate();
      }
      else
         window.pack();

      ( ( RootPaneContainer ) window ).getRootPane().registerKeyboardAction( new GenericActionListener( this, "disposeWindow" ),
         KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
   }

   /**
    * Does nothing when no window is open; otherwise the dispose override clears currentWindow.
    */
   public void disposeWindow()
   {
      if ( currentWindow != null )
         currentWindow.dispose();
   }

   protected void windowDisposed()
   {
      //to override if necessary
   }

   /**
    * Releases only what was registered through addDisposal; an open window stays open.
    */
   public void dispose()
   {
      disposables.disposeAll();
   }

   protected void addDisposal( Disposable disposable )
   {
      disposables.add( disposable );
   }
}
