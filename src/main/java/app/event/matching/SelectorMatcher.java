/*
 * Parses selector strings into lists of SelectorPart and tests them against a list of DOM nodes.
 * RuleParser stores the parsed lists in PATH conditions. matchesPath compares the first part with
 * the end of the node list and moves toward its start.
 */
package app.event.matching;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringLookup;

import lr.dom.DomModel;

public class SelectorMatcher {
    /**
     * A null tag, id or class name acts as a wildcard in matchesNode. directChild requires the
     * part to match the very next node instead of the nearest matching one.
     */
    static class SelectorPart {
        String tagName;
        String id;
        String className;
        boolean directChild;

        SelectorPart() {
            this.tagName = null;
            this.id = null;
            this.className = null;
            this.directChild = false;
        }

        String getId() { return id; }

        void setId(String id) {
            this.id = id;
        }

        void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isDirectChild() {
            return directChild;
        }

        String getTagName() { return tagName; }

        void setClassName(String className) { this.className = className; }

        String getClassName() { return className; }

        void markDirectChild() { directChild = true; }
    }
    /**
     * Returns the highest index at or below start whose node matches, or -1. A negative start
     * returns -1 immediately.
     */
    private static int findLastMatch(List<DomModel.Node> nodes, SelectorPart part, int start) {
        for(int i = start; i >= 0; i--) {
            if(matchesNode(nodes.get(i), part)) return i;
        }
        return -1;
    }
    /**
     * Tag and id are checked before the class, so the early return in the class loop only happens
     * after they pass. A node with an empty name or id never satisfies a set tag or id.
     */
    private static boolean matchesNode(DomModel.Node node, SelectorPart part) {
        String tagName = part.getTagName();
        String id = part.getId();
        String className = part.getClassName();

        if(tagName != null) {
            String nodeName = node.getNodeName();
            if(nodeName.isEmpty() || !tagName.equals(nodeName)) return false;
        }
        if(id != null) {
            String nodeId = node.getId();
            if(nodeId.isEmpty() || !id.equals(nodeId)) return false;
        }

        if (className != null) {
            // Every class of the node is compared, so a class in any position matches.
            for (int i = 0; i < node.getClassListCount(); i++) {
                if (className.equals(node.getClassList(i))) return true;
            }
            return false;
        }

        return true;
    }

    // Walks the node list backwards from its last entry, consuming one node per selector part.
    public static boolean matchesPath(List<DomModel.Node> nodes, List<SelectorPart> path) {
        // Example: with nodes [html, body, div.a, span] and path [span, >div.a], span is found at
        // index 3, so current becomes 2. The direct-child part div.a then matches node 2, and the
        // result is true.
        int current = nodes.size() - 1, last;
        for(SelectorPart part: path) {
            if(part.isDirectChild()) {
                if(current < 0 || !matchesNode(nodes.get(current--), part))
                    return false;
            } else {
                // A descendant part may skip any number of nodes, and current moves to just before
                // the match, so later parts only see earlier nodes.
                last = findLastMatch(nodes, part, current);
                if(last >= 0) current = last-1;
                else return false;
            }
        }

        return true;
    }

    public static List<SelectorPart> parseSelectors(String selectorString) {
        // Normalises the string with two pattern replacements and then splits it into segments,
        // using patterns from StringLookup.
        selectorString = selectorString.replaceAll(StringLookup.lookupSecureString("7159"), StringLookup.lookupSecureString("7160")).replaceAll(StringLookup.lookupSecureString("7161"), StringLookup.lookupSecureString("7162"));
        String[] selectors = selectorString.split(StringLookup.lookupSecureString("7163"));
        List<SelectorPart> searchPath = new ArrayList<>();

        for(String sel: selectors) {
            // A leading '>' marks the part as a direct child and is stripped before the rest of
            // the segment is parsed.
            char c = sel.charAt(0);
            SelectorPart part = new SelectorPart();
            if(c == '>') {
                part.markDirectChild();
                sel = sel.substring(1);
            }

            // Each piece is classified by its first character: '#' sets the id, '.' sets the
            // class, and anything else sets the tag. If a segment repeats one kind, the later
            // piece overwrites the earlier one.
            String[] ele = sel.split(StringLookup.lookupSecureString("7164"));
            for(String e: ele) {
                char first = e.charAt(0);

                switch(first) {
                    case '#': part.setId(e.substring(1)); break;
                    case '.': part.setClassName(e.substring(1)); break;
                    default: part.setTagName(e);
                }
            }
            searchPath.add(part);
        }

        return searchPath;
    }
}
