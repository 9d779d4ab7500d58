/*
 * Stand-in for ML Kit's com.google.mlkit.vision.text.Text: the recognised text of an image as
 * blocks of lines of elements (words), each with its box in the image.
 */
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import java.util.List;

/**
 * Unlike ML Kit's Text, this stub has no joined text string, corner points or recognised language
 * at any level; only words carry text and boxes.
 */
public class Text {
    private final List<TextBlock> textBlocks;

    public Text(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final List<Line> lines;

        public TextBlock(List<Line> lines) {
            this.lines = lines;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final List<Element> elements;

        public Line(List<Element> elements) {
            this.elements = elements;
        }

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element {
        private final String text;
        private final Rect boundingBox;

        public Element(String text, Rect boundingBox) {
            this.text = text;
            this.boundingBox = boundingBox;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }
}
