package com.bellelor.swing.net;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.NumberFormatter;

/** This factory supplies a {@link PortFormatter} for port fields.
 *
 */
public class PortFormatterFactory extends JFormattedTextField.AbstractFormatterFactory
{

    private NumberFormatter createFormatter()
    {
        return new PortFormatter();
    }


    /**
     * A new formatter is returned on every call, so no two fields share one formatter.
     */
    @Override
    public JFormattedTextField.AbstractFormatter getFormatter(JFormattedTextField fld)
    {
        return createFormatter();
    }


    /** This formatter encapsulates how an integer port value is rendered as well as how to
     * interpret a string.
     * An empty string parses to null; a zero value is rendered as null.
     *
     */
    public static class PortFormatter extends NumberFormatter
    {

        public PortFormatter()
        {
            // "#" formats whole numbers without grouping, so 8080 shows as "8080", not "8,080".
            super(new DecimalFormat("#"));
            // Edits that would not parse or would fall outside 1..65535 are refused while typing.
            setAllowsInvalid(false);
            setValueClass(Integer.class);
            setMinimum(1);
            setMaximum(65535);
            setCommitsOnValidEdit(true);
        }


        /**
         * Empty String returns null,
         * all others forward to superclass.
         */
        @Override
        public Object stringToValue(String text) throws ParseException
        {
            final Object returns;
            // Empty text gives null, which lets the user clear a port despite the minimum of 1.
            if ((text != null) && (text.length() != 0))
            {
                returns = super.stringToValue(text);
            }
            else
                returns = null;
            return returns;
        }


        /** zero value returns null.
         * All other values pass supertype
         */
        @Override
        public String valueToString(Object value) throws ParseException
        {
            final String returns;
            // Zero, which the panel treats as no port, is rendered as null rather than as "0".
            if ((value instanceof Number) && (((Number) value).intValue() == 0))
                returns = null;
            else
                returns = super.valueToString(value);
            return returns;
        }
    }
}
