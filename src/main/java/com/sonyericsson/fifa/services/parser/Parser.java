/*
 * A Runnable parse job that reports its outcome to listeners added here.
 */
package com.sonyericsson.fifa.services.parser;

public interface Parser extends Runnable {
    void addParserListener(ParserListener listener);

    void removeParserListener(ParserListener listener);
}
