package com.elrorio.inet.path;

/**
 * Resolve paths
 *
 */
public interface PathResolver {

    /**
     * Get a string representing the separator character used for joining path components.
     *
     * @return the separator
     */
    String getSeparator();

    /**
     * Returns true / false based on if the string path is equivalent to the root expression
     * @param path string representation of a path
     * @return true if the path is the root, false if not
     */
    boolean isRoot(String path);

    /**
     * Returns true/false based on whether the path is empty
     * @param path the path to evaluate
     * @return true if the path is empty, false if not
     */
    boolean isEmpty(String path);

    /**
     * Returns true or false based on if the path string is absolute
     * Absolute paths are considered those which normalize completely
     * see normalize(String path)
     * @param path the path evaluate absoluteness for
     * @return true if the provided path is absolute, false if not
     */
    boolean isAbsolute(String path);

    /**
     * Returns the name which should reference the current directory
     * @return the name representing the current directory
     */
	String getCurrentName();

    /**
     * Returns the name which should refer to the parent path
     * @return the name representing the parent directory
     */
	String getParentName();

    /**
     * Returns the root path reference
     * @return  the name representing the root directory
     */
	String getRoot();

    /**
     * Utility method which returns true or false depending on the argument
     * refering to the current directory
     * @param name the name to evaluate
     * @return whether or not the provided argument refers to the current directory
     */
	boolean isCurrentName(String name);

    /**
     * Confirms whether the provided path does not contain separators used by the system
     * @param path the the path to validate
     * @return whether the path is valid or invalid based on if the path contains
     * separators
     */
	boolean isValid(String path);

    /**
     * Determines if the parent is the ancestor of the child path.
     * Both paths are normalized first, as the parent
     * could have parent references.
     *
     * @param parentPath parent
     * @param childPath child
     * @return whether the parent is an ancestor of child
     */
	boolean isAncestorOf(String parentPath, String childPath) throws PathException;

    /**
     * Resolves the second path based on the first.
     *
     * @param basePath the path to resolve the other path from
     * @param otherPath the path to resolve
     * @return the other path appended to the first
     * @throws PathException
     */
	String join(String basePath, String otherPath) throws PathException;

    /**
     * Resolves the path against the root and strips
     * references to current and parent directories if possible.
     *
     * @param path the path to normalize
     * @return the normalized path
     * @throws PathException
     */
	String normalize(String path) throws PathException;

    /**
     * Joins the base path with a predefined name.
     * @param basePath the base path
     * @return the joined path
     * @throws PathException
     */
    String getChild(String basePath) throws PathException;

    /**
     * Returns the last segment of the path.
     *
     * @param path the path to return the filename/base of
     * @return the last part of the path
     */
    String getFileName(String path) throws PathException;

}
