/*
 * Part of the stand-in server (StandInServer): a small JSON reader and writer for its data files and its answers,
 * so that the server needs nothing beyond the JDK. Objects read as LinkedHashMap, arrays as ArrayList, whole
 * numbers as Long, other numbers as Double.
 */
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Json {

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?");

    private final String text;
    private int at;

    private Json(String text) {
        this.text = text;
    }

    static Object parse(String text) {
        Json reader = new Json(text);
        Object value = reader.value();
        reader.expect(reader.skip() == text.length());
        return value;
    }

    static String write(Object value) {
        StringBuilder out = new StringBuilder();
        write(value, out);
        return out.toString();
    }

    private int skip() {
        while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
            at++;
        }
        return at;
    }

    private boolean take(char c) {
        boolean found = skip() < text.length() && text.charAt(at) == c;
        at += found ? 1 : 0;
        return found;
    }

    private void expect(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException("bad JSON at " + at);
        }
    }

    private Object value() {
        boolean object = take('{');
        if (object || take('[')) {
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            if (!take(object ? '}' : ']')) {
                do {
                    if (object) {
                        String key = value() instanceof String s ? s : null;
                        expect(key != null && take(':'));
                        map.put(key, value());
                    } else {
                        list.add(value());
                    }
                } while (take(','));
                expect(take(object ? '}' : ']'));
            }
            return object ? map : list;
        }
        if (take('"')) {
            StringBuilder out = new StringBuilder();
            // An unterminated string reads past the end and throws StringIndexOutOfBoundsException
            // rather than the bad JSON error.
            for (char c = text.charAt(at++); c != '"'; c = text.charAt(at++)) {
                if (c == '\\') {
                    c = text.charAt(at++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(text.substring(at, at += 4), 16);
                    } else if ("bfnrt".indexOf(c) >= 0) {
                        c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                    }
                }
                out.append(c);
            }
            return out.toString();
        }
        for (Object literal : new Object[] {true, false, null}) {
            if (text.startsWith(String.valueOf(literal), at)) {
                at += String.valueOf(literal).length();
                return literal;
            }
        }
        Matcher number = NUMBER.matcher(text).region(at, text.length());
        expect(number.lookingAt());
        at = number.end();
        // Whole numbers too large for a long throw NumberFormatException, though JSON sets no size
        // limit.
        return number.group(1) == null && number.group(2) == null
                ? (Object) Long.valueOf(number.group()) : (Object) Double.valueOf(number.group());
    }

    private static void write(Object value, StringBuilder out) {
        if (value instanceof Map || value instanceof Collection) {
            boolean object = value instanceof Map;
            out.append(object ? '{' : '[');
            String separator = "";
            for (Object item : object ? ((Map<?, ?>) value).entrySet() : (Collection<?>) value) {
                out.append(separator);
                separator = ",";
                if (item instanceof Map.Entry<?, ?> entry && object) {
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    item = entry.getValue();
                }
                write(item, out);
            }
            out.append(object ? '}' : ']');
        } else if (value instanceof String string) {
            out.append('"');
            for (char c : string.toCharArray()) {
                out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
            }
            out.append('"');
        } else {
            out.append(value);
        }
    }
}
