package com.bellelor.swing.net;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DocumentFilter;

/**
 * Formatter for host name fields: an empty entry maps to a null value, and typed or pasted text is
 * cut down to host name characters before it reaches the document.
 */
public class HostnameFormatter extends DefaultFormatter
{

    /**
     * Create a new <code>HostnameFormatter</code>.
     */
    public HostnameFormatter()
    {
        // Every accepted edit commits, so the field value and its "value" listeners follow the
        // text as it is typed.
        setCommitsOnValidEdit(true);
        setValueClass(String.class);
    }

    /**
     * Returns the string itself, or null for a null or empty string.
     *
     * @param string String to convert
     * @return Object representation of text.
     */
    @Override
    public Object stringToValue(String string) throws ParseException
    {
        final Object returns;
        // Empty text becomes null, so an empty host field reads as omitted rather than as an empty
        // host name.
        if ((string == null) || (string.length() == 0))
            returns = null;
        else
            returns = string;
        return returns;
    }

    /**
     * Returns the String representation of <code>value</code>; an empty
     * string for null.
     *
     * @param value Value to convert
     * @return String representation of value.
     */
    @Override
    public String valueToString(Object value) throws ParseException
    {
        final String returns;
        if (value == null)
            returns = "";
        else
            returns = value.toString();
        return returns;
    }


    /***
     * Override for default filter
     */
    @Override
    protected DocumentFilter getDocumentFilter()
    {
        return documentFilter;
    }
    /**
     * Each formatter gets its own filter, because the filter commits edits on this formatter's own
     * field.
     */
    private DocumentFilter documentFilter = new HostnameFormatter.HostIdDocumentFilter();
    private static final long serialVersionUID = 1L;


    /***
     * This class provides document filtering capability that prevents characters that are
     * not suitable for a host name.
     */
    public class HostIdDocumentFilter extends DocumentFilter
    {

        public HostIdDocumentFilter()
        {
            // The pattern matches the disallowed characters, anything outside letters, digits, dot
            // and hyphen; a null pattern lets all text through unchanged.
            setPattern(Pattern.compile("[^a-zA-Z0-9.\\-]"));
        }


        public Pattern getPattern()
        {
            return pattern;
        }


        public void setPattern(Pattern pattern)
        {
            this.pattern = pattern;
        }


        private Pattern pattern;
        private String replacement = "";


        /**
         * Take a string that isn't suited for the
         * destination and edit it to be suitable.
         */
        protected String filterText(String text)
        {
            final String returns;
            // Every match is replaced by the replacement, empty by default, so "my host:80"
            // becomes "myhost80".
            if (pattern != null)
            {
                final Matcher m = pattern.matcher(text);
                if (m.find())
                    returns = m.replaceAll(replacement);
                else
                    returns = text;

            }
            else
                returns = text;
            return returns;
        }


        /**
         * Test if the string has characters that are not acceptable in the destination.
         * The user's clipboard could have a string with such characters. For the host name,
         * this means the string must be made up of characters [a-zA-Z0-9.-].
         * <p>
         * This routine does not verify that the string is a valid host name,
         * only that its characters might form one.
         * @param string
         * @return true if the string is acceptable
         */
        protected boolean isAcceptable(String string)
        {
            final boolean returns;
            // Null text, as when setText(null) clears the field, has no characters to refuse.
            if (pattern != null && string != null)
            {
                final Matcher m = pattern.matcher(string);
                returns = m.find() == false;
            }
            else
                returns = true;
            return returns;
        }



        /**
         * Commits the current text as the field value; a failure is only reported on standard
         * error and the edit stays in the document.
         */
        private void validEdit()
        {
            try
            {
                HostnameFormatter.this.getFormattedTextField().commitEdit();
            }
            catch (ParseException ex)
            {
                System.err.println("Commit Hostname failed");
                ex.printStackTrace(System.err);
            }

        }

        @Override
        public void insertString(DocumentFilter.FilterBypass doc,
                                 int position,
                                 String text,
                                 AttributeSet attributes) throws BadLocationException
        {
            boolean acceptable = isAcceptable(text);
            if (acceptable == false)
                text = filterText(text);

            // filtered text is suited for insert into the document, and every insert commits the value.
            doc.insertString(position, text, attributes);

            // Text that needed filtering is inserted in its filtered form and also gives invalid-edit
            // feedback.
            validEdit();
            if (acceptable == false)
                invalidEdit();

        }


        @Override
        public void replace(DocumentFilter.FilterBypass doc,
                            int offset,
                            int length,
                            String text,
                            AttributeSet attrs) throws BadLocationException
        {
            boolean acceptable = isAcceptable(text);
            if (acceptable == false)
                text = filterText(text);
            doc.replace(offset, length, text, attrs);
            // Same rule as insertString: every replace commits, and filtered text also gives
            // invalid-edit feedback.
            validEdit();
            if (acceptable == false)
                invalidEdit();
        }


        /***
         * Override the default method to commit the value after the characters are removed.
         */
        @Override
        public void remove(DocumentFilter.FilterBypass doc,
                           int offset,
                           int len) throws BadLocationException
        {
            // Removing characters cannot add disallowed ones, so removal always commits; clearing
            // the field commits a null value.
            doc.remove(offset, len);
            // commit so the value stays in sync with the text field.
            validEdit();

        }


        public String getReplacement()
        {
            return replacement;
        }


        public void setReplacement(String replacement)
        {
            this.replacement = replacement;
        }
    } // class HostIdDocumentFilter
}
