/*
 * Tree of values in which every node made from one root shares a single map from value to node, so
 * any node can find any other node by its value. The static of method starts a new map, and
 * newNode registers each new node in the shared map; createChild, addChild and addParent all build
 * the tree through newNode. Because values act as map keys, adding a value that is already present
 * points its entry at the newer node while the older node stays in its parent's children.
 */
package com.elrorio.util.iter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TreeNode<T> {

	private final T value;
	private TreeNode<T> parent;
	private final List<TreeNode<T>> children;
	/**
	 * Shared by all nodes of one tree, and each constructor call registers itself here, so the
	 * last node created for a value is the one find returns.
	 */
	private final Map<T, TreeNode<T>> nodesByValue;

	private TreeNode(T value, TreeNode<T> parent, List<TreeNode<T>> children, Map<T, TreeNode<T>> nodesByValue) {
		this.value = value;
		this.parent = parent;
		this.children = children;
		this.nodesByValue = nodesByValue;
		// Registration happens in the constructor, so every node of a tree has a map entry as soon
		// as it exists.
		nodesByValue.put(value, this);
	}

	public static <T> TreeNode<T> of(T value) {
		return new TreeNode<T>(value, null, new LinkedList<TreeNode<T>>(), new HashMap<T, TreeNode<T>>());
	}

	/**
	 * Protected so that subclasses can create nodes of their own type; the new node joins this
	 * tree's shared map.
	 */
	protected TreeNode<T> newNode(T value, TreeNode<T> parent) {
		return new TreeNode<T>(value, parent, new LinkedList<TreeNode<T>>(), nodesByValue);
	}

	public T getValue() {
		return value;
	}

	/**
	 * Looks the parent up anywhere in the tree, and if it is unknown, first creates it as a child
	 * of this node. For example, on a root A, addChild(B, C) with B unknown builds A→B→C, while
	 * addChild(A, C) makes C a direct child of A.
	 */
	public void addChild(T parentValue, T value) {
		if (nodesByValue.containsKey(parentValue)) {
			TreeNode<T> parent = nodesByValue.get(parentValue);
			parent.createChild(value);
		} else {
			createChild(parentValue).createChild(value);
		}
	}

	public TreeNode<T> getParent() {
		return parent;
	}

	/**
	 * Creates a new node above this one, registered in the same map, and returns it. The new node
	 * has no parent of its own, and this node's earlier parent link is overwritten while that
	 * earlier parent still lists this node among its children.
	 */
	public TreeNode<T> addParent(T value) {
		TreeNode<T> parent = newNode(value, null);
		parent.children.add(this);
		this.parent = parent;
		return parent;
	}

	public TreeNode<T> find(T value) {
		return nodesByValue.get(value);
	}

	public Collection<TreeNode<T>> getChildren() {
		// This returns the live internal list, so changes made through it alter the tree without
		// updating the value map.
		return children;
	}

	public TreeNode<T> createChild(T value) {
		TreeNode<T> child = newNode(value, this);
		children.add(child);
		return child;
	}

	/**
	 * For an unknown value this returns an immutable empty list; otherwise it returns a new list
	 * of the direct children's values in insertion order.
	 */
	public Collection<T> getChildValues(T parentValue) {
		TreeNode<T> node = find(parentValue);
		Collection<T> results;
		if (null == node) {
			results = Collections.emptyList();
		} else {
			results = new ArrayList<T>(node.children.size());
			for (TreeNode<T> n : node.children) {
				results.add(n.value);
			}
		}
		return results;
	}

    @Override
    public String toString() {
        // Prints the second stored text, the value, the first stored text, then the children list,
        // whose toString prints each child node in turn.
        return toStringParts[1] + value + toStringParts[0] + children + "";
    }

    private static final String[] toStringParts;

    // decodes the stored texts; each further part is prefixed by its length
    static {
        // Decoded once at class load: each character is XORed with a fixed constant and with a key
        // picked by its position modulo 7. The first part is 8 characters long, the next length is
        // read from the character after it, and decoding stops when a part ends at or beyond
        // position 21.
        String packed = "";
        String[] parts = new String[2];
        int index = 0;
        int start = 0;
        int partLength = 8;
        while (true) {
            int end = start + partLength;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0: key = 48; break;
                    case 1: key = 88; break;
                    case 2: key = 16; break;
                    case 3: key = 115; break;
                    case 4: key = 127; break;
                    case 5: key = 47; break;
                    default: key = 42; break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ 0x2e));
            }
            parts[index++] = new String(chars).intern();
            if (end >= 21) {
                break;
            }
            partLength = packed.charAt(end);
            start = end + 1;
        }
        toStringParts = parts;
    }
}
