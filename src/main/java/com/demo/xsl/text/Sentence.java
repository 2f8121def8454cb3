/*
 * Holds one line of text for the scrolling view, with its position in the list.
 */
package com.demo.xsl.text;

/**
 * One line of VerticalScrollTextView.
 */
public class Sentence {
	/** Position in the list. */
	final int index;
	private final String name;

	public Sentence(int index, String name) {
		this.index = index;
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
