/*
 * Requires exactly one argument, connects a session to the instance file it names, and then shows
 * that session's main frame on the Swing event thread.
 */
package solvitix.main;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import solvitix.project.Session;

import palio.services.designer.PalioServer;

/**
 * Starts the designer on the instance file named by the argument.
 */
public class Designer {
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: Designer <instance file>");
            System.exit(1);
        }
        final Session session = new Session(new PalioServer(new File(args[0])));
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                MainFrame frame = MainFrame.getFrame(session);
                // Closing the main frame ends the whole program.
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setVisible(true);
            }
        });
    }
}
