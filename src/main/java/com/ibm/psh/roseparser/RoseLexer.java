package com.ibm.psh.roseparser;

/**
 * Splits a Rose petal file into tokens: "(", ")", quoted strings (raw, quotes and escapes kept),
 * words (names, numbers, TRUE/FALSE, @n references) and "|" text lines (a "|" at the start of a
 * line; the token is the rest of the line). Tuples such as (528, 272) are taken verbatim by the
 * parser through tuple().
 */
public class RoseLexer {
    static final int EOF = 0, LPAREN = 1, RPAREN = 2, WORD = 3, STRING = 4, BAR = 5;

    static class Token {
        int kind;
        String text;
        int line;
        int start;
    }

    private final RoseLoader loader;
    private Token ahead;

    public RoseLexer(RoseLoader loader) {
        this.loader = loader;
    }

    Token peek() throws Exception {
        if (ahead == null)
            ahead = scan();
        return ahead;
    }

    Token next() throws Exception {
        Token t = peek();
        ahead = null;
        return t;
    }

    Exception error(int line, String message) {
        return new Exception(loader.getFileName() + ":" + line + ": " + message);
    }

    /** The raw text of the parenthesised tuple that starts at position start, up to its ")". */
    String tuple(int start) throws Exception {
        ahead = null;
        loader.setPosition(start);
        int line = loader.getLine();
        int depth = 0;
        for (;;) {
            int c = loader.read();
            if (c == -1)
                throw error(line, "unclosed \"(\"");
            if (c == '(')
                depth++;
            else if (c == ')' && --depth == 0)
                return loader.substring(start, loader.getPosition());
            else if (c == '"')
                skipString(line);
        }
    }

    private void skipString(int line) throws Exception {
        for (;;) {
            int c = loader.read();
            if (c == -1 || c == '\n')
                throw error(line, "unterminated string");
            if (c == '\\')
                loader.read();
            else if (c == '"')
                return;
        }
    }

    private Token scan() throws Exception {
        int c = loader.peek();
        while (c != -1 && Character.isWhitespace((char) c)) {
            loader.read();
            c = loader.peek();
        }
        Token t = new Token();
        t.line = loader.getLine();
        t.start = loader.getPosition();
        if (c == -1) {
            t.kind = EOF;
        } else if (c == '(' || c == ')') {
            loader.read();
            t.kind = c == '(' ? LPAREN : RPAREN;
            t.text = String.valueOf((char) c);
        } else if (c == '"') {
            loader.read();
            skipString(t.line);
            t.kind = STRING;
            t.text = loader.substring(t.start, loader.getPosition());
        } else if (c == '|' && loader.previous() == '\n') {
            loader.read();
            while ((c = loader.peek()) != -1 && c != '\n')
                loader.read();
            t.kind = BAR;
            t.text = loader.substring(t.start + 1, loader.getPosition());
            if (t.text.endsWith("\r"))
                t.text = t.text.substring(0, t.text.length() - 1);
        } else {
            while ((c = loader.peek()) != -1 && !Character.isWhitespace((char) c)
                   && c != '(' && c != ')' && c != '"')
                loader.read();
            t.kind = WORD;
            t.text = loader.substring(t.start, loader.getPosition());
        }
        return t;
    }
}
