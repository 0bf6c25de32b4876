// Stands in for an internal node class of the InMobi SDK's XML (VAST) parser, com.inmobi.media.em (the
// InMobi SDK is served by no reachable registry): only the two static steps the R8-merged
// com.github.selnodex.DialogActionTask (kinds 3 and 4) calls. Each reads the parser's current element:
// kind 3 adds a child node under its name and keeps its text; kind 4 marks whether the element was empty.
package com.inmobi.media;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public class em {
    public String name;
    public final ArrayList<em> children = new ArrayList<>();

    public static void a(XmlPullParser parser, em parent, ArrayList<em> nodes, Ref.ObjectRef<String> text, ArrayList<Integer> depths) {
        em node = new em();
        node.name = parser.getName();
        parent.children.add(node);
        nodes.add(node);
        depths.add(parser.getDepth());
        text.element = parser.getText();
    }

    public static void a(XmlPullParser parser, em parent, Ref.BooleanRef started, Ref.BooleanRef empty, ArrayList<Integer> depths) {
        started.element = true;
        try {
            empty.element = parser.isEmptyElementTag();
        } catch (Exception e) {
            empty.element = false;
        }
        depths.add(parser.getDepth());
    }
}
