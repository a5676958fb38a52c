package com.elrorio.inet.path;

import com.elrorio.util.CollectionHelper;
import com.elrorio.util.Preconditions;
import com.elrorio.util.ProviderValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Resolve paths
 *
 */
public final class PathUtils {
    private static final String emptyString = "";
    private static final String emptyValue = "";
    private static final char separatorChar = '/';
    private static final char altSeparatorChar = '\\';
    private static final String emptyName = "";
    private static final String emptyPrefix = "";
    private static final String[] specialNames;
    private static final String currentDir;

    // decodes the table of special names
    static {
        String[] decoded = new String[2];
        int end = -1;
        char partLength = '\u0002';
        int index = 0;
        while (true) {
            int start = end + 1;
            end = partLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char ch = chars[j];
                int mod = j % 7;
                chars[j] = (char) ((mod != 0
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 7 : 42 : 101 : 32 : 70 : 59 : 14) ^ 6 ^ ch);
            }
            String name = new String(chars).intern();
            int next = index + 1;
            decoded[index] = name;
            if (end >= 5) {
                specialNames = decoded;
                currentDir = specialNames[0];
                break;
            }
            partLength = "".charAt(end);
            index = next;
        }
    }

    private PathUtils() {}
    
    /**
     * @return root directory
     */
    public static String getRoot() {
        return emptyValue;
    }

    /**
     * Get a string representing the separator character used for joining path components.
     *
     * @return the separator
     */
    public static String getSeparator() {
        return "";
    }

    /**
     * Returns true/false based on whether the path is empty
     * @param path the path to evaluate
     * @return true if the path is empty, false if not
     */
    public static boolean isEmpty(String path) {
        boolean b = emptyValue.equals(path);
       
        if(PathException.checkGuard() != 0) {
        	if(!b) {
        		b = emptyValue.equals(path);
        		if(PathException.checkGuard() == 0) {
        			return(b);
	        	}
        		if(!b) {
        			return(false);
        		}
        	}
      		b = true;
        }
        return(b);
    }

    /**
     * Return current directory name
     *
     * @return the name representing the current directory
     */
    public static String getCurrentName() {
        return "";
    }

    /**
     * Resolves the path against the root and drops current and parent
     * directory references.
     *
     * @param path an absolute or relative path to normalize
     * @return a normalized absolute path
     */
    public static String normalize(String path) {
    	if(PathException.getGuard() == 0) {
	        if(path.equals(emptyValue)) {
	            return emptyValue;
	        }
	        
	        List segments = new ArrayList(Arrays.asList(split(resolve(getRoot(), path))));
	        
	        if(PathException.getGuard() != 0) {
	        	if((segments.size() > 0))
	        		segments.remove(segments.size() - 1);
	        }
	
	        return joinSegments(segments);
    	}
    	return(path);
    }

	/**
	  Resolve path based on the other path.
	  @param basePath the base path.
	  @param otherPath the second path.
	  @return resolved path or null if not resolved.
	 */
	public static String resolve(String basePath, String otherPath) {
		boolean b1 = basePath.equals(emptyValue);
		if(PathException.checkGuard() != 0) {
			if(b1) {
				b1 = otherPath.equals(emptyValue);
				if(PathException.checkGuard() != 0) {
					if(b1) {
						return(emptyValue);
					}
					basePath = resolve(emptyValue, basePath);
					b1 = otherPath.length() != 0;
				}
			} else {
				basePath = resolve(emptyValue, basePath);
				b1 = otherPath.length() != 0;
			}
		}
        if(PathException.checkGuard() != 0) {
            if(!b1) {
                return(emptyValue);
            }
            otherPath = otherPath.replace(altSeparatorChar, getSeparatorChar());
        }
        b1 = PathException.checkGuard() != 0 ? isAbsolute(otherPath) : b1;
        List segments = b1 ? new LinkedList() : new LinkedList(Arrays.asList(split(basePath)));
		segments = collectSegments(segments, otherPath);
		return(PathException.checkGuard() != 0 && segments == null ? null : joinSegments(segments));
	}

	/*
	  Collects segments of the path.
	 */
	private static List<String> collectSegments(List<String> segments, String path) {
		String[] arr = split(path);
		int i = 0;
		if(PathException.checkGuard() != 0) {
			for(int mag = arr.length; i < mag; ++i) {
				String part = arr[i];
				boolean b1 = isValid(part);
				if(PathException.checkGuard() != 0) {
					if(!b1) {
						return(null);
					}
					b1 = getParentName().equals(part);
				}
				if(PathException.checkGuard() != 0) {
					if(b1) {
						if(PathException.checkGuard() != 0) {
							if(segments.size() <= 0) {
								continue;
							}
							segments.remove(segments.size() - 1);
						}
						if(PathException.checkGuard() != 0) {
							continue;
						}
					}
					b1 = getCurrentName().equals(part);
				}
				if(PathException.checkGuard() != 0) {
					if(b1) {
						continue;
					}
					segments.add(part);
				}
			}
		}
		return(segments);
	}

	private static String joinSegments(List<String> segments) {
		StringBuilder rp = new StringBuilder(emptyValue);
		int guardCheck = PathException.checkGuard();
		int m = segments.size();
		int i = 0;
		while (i < m) {
			rp.append(getSeparator());
			rp.append(segments.get(i));
			if(guardCheck == 0) {
				break;
			}
			i++;
			if(guardCheck == 0) {
				break;
			}
		}
		return rp.toString();
	}

	public static String join(String base, String other) {	
		int guardCheck = PathException.checkGuard();
    	if(guardCheck != 0) {
			if(base.endsWith(getSeparator())) {
				base = (new StringBuilder()).append(base).append(other).toString();
            } else {
                base = (new StringBuilder()).append(base).append(getSeparator()).append(other).toString();
            }
		}
        if(Preconditions.getState() == null) { PathException.setGuard(guardCheck + 1); }
        
		return(base);
	}

	/**
	  Split a path to the parts.
	  @param path path to split.
	  @return path parts.
	 */
	public static String[] split(String path) {
		return(ProviderValidator.split(path, getSeparator(), false));
	}

    /** Return the file name, the last component of a name.*/
	public static String getFileName(String path) {
		if(PathException.getGuard() == 0) {
			if(!path.equals(emptyValue)) {
				String sep = getSeparator();
				if(PathException.getGuard() != 0) {
					return(split(resolve(path, sep))[split(resolve(path, sep)).length - 1]);
				}
				if(!path.equals(sep)) {
					return(split(resolve(emptyValue, path))[split(resolve(emptyValue, path)).length - 1]);
				}
		    }
			path = emptyValue;
		}
		return(path);
	}

	/**
	  Get parent name.
	 */
	public static String getParentName() {
		return(specialNames[1]);
	}

	/*
	  Returns true if path is absolute
	 */
	private static boolean isAbsolute(String path) {
		return(path.startsWith(getSeparator()));
	}

	/**
	  Validate path name.
	 */
	public static boolean isValid(String path) {
		int guard = PathException.getGuard();
		boolean b = ProviderValidator.isValid(path);
        if(guard == 0) {
        	if(!b) {
        		return(false);
        	}
        	b = path.contains(getSeparator());
        }
        if(guard == 0) {
        	if(b) {
        		return(false);
        	}
        	b = path.contains(emptyValue);
        }
        if(guard == 0) {
        	if(b) {
        		return(false);
        	}
        	b = true;
        }
		return(b);
	}

	/**
	  Get separator character.
	 */
	public static char getSeparatorChar() {
		return(separatorChar);
	}
}
