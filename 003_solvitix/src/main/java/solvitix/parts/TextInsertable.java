package solvitix.parts;

/**
 * Editor that insertion modules write into.
 */
public interface TextInsertable {
    /**
     * Tells whether text can be inserted now.
     */
    boolean canInsert();

    /**
     * Inserts the text at the caret.
     */
    void insertText(String text);
}
