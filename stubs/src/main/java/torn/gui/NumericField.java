package torn.gui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

/**
 * Stand-in for the torn library, which cannot be had: a text field that takes whole numbers only.
 */
public class NumericField extends JTextField {
    private final Class<? extends Number> type;

    public NumericField(Class<? extends Number> type, int columns) {
        super(columns);
        this.type = type;
        ((PlainDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                    throws BadLocationException {
                if (text == null || text.matches("[0-9]*")) {
                    super.replace(fb, offset, length, text, attrs);
                }
            }

            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                    throws BadLocationException {
                replace(fb, offset, 0, text, attr);
            }
        });
    }

    /**
     * The number typed, of the field's type; an empty field gives zero when asked, else null.
     */
    public Number getValue(boolean zeroWhenEmpty) {
        String text = getText();
        if (text.length() == 0) {
            text = zeroWhenEmpty ? "0" : null;
        }
        if (text == null) {
            return null;
        }
        return type == Integer.class ? (Number) Integer.valueOf(text) : (Number) Long.valueOf(text);
    }

    public void setValue(Number value) {
        setText(value != null ? value.toString() : "");
    }
}
