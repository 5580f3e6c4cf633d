package com.calvira.downvideodownloaderer.view;

/**
 * The parser of every site without its own: MediaVideoParser under the name MainActivity uses.
 */
public class GenericParser extends MediaVideoParser {
}
