package com.elrorio.inet.path;

import com.elrorio.util.Preconditions;
import com.elrorio.util.ProviderValidator;

import java.util.LinkedList;
import java.util.List;

/**
 * Resolve paths
 *
 */
public class DefaultPathResolver implements PathResolver {
    private static final String emptyString = "";
    private static final String emptyValue = "";
    private static final String separatorString = "";
    private static final String emptyName = "";
    private static final String[] specialNames;
    private static final String currentName;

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
                int key = 19;
                if (mod != 0) {
                    if (mod != 1) {
                        if (mod != 2) {
                            if (mod != 3) {
                                if (mod != 4) {
                                    if (mod == 5) {
                                        key = 108;
                                    }
                                } else {
                                    key = 102;
                                }
                            } else {
                                key = 38;
                            }
                        }
                    } else {
                        key = 69;
                    }
                } else {
                    key = 53;
                }
                chars[j] = (char) (0x7c ^ key ^ ch);
            }
            String name = new String(chars).intern();
            int next = index + 1;
            decoded[index] = name;
            if (end >= 5) {
                specialNames = decoded;
                currentName = specialNames[0];
                break;
            }
            partLength = "".charAt(end);
            index = next;
        }
    }

    public String getSeparator() {
        return "";
    }

    @Override
    public boolean isRoot(String path) {
        return emptyValue.equals(path);
    }

    public boolean isEmpty(String path) {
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

    public String getCurrentName() {
        return "";
    }

    public boolean isCurrentName(String name) {
        return specialNames[0].equals(name);
    }

    public String getParentName() {
        return specialNames[1];
    }
    
    /*
     * Returns the given exception unchanged.
     */
    private static PathException wrapException(PathException e) {
        return e;
    }

    /*
     * Joins segments of the path.
     */
     private String joinSegments(List<String> segments) {
		StringBuilder builder = new StringBuilder(emptyValue);
		int guardCheck = PathException.checkGuard();
		for(String segment : segments) {
			builder.append(separatorString);
			builder.append(segment);
			if(guardCheck == 0) {
				break;
			}
		}
		return builder.toString();
     }


     /*
     * Appends segment to path
     */
     private String appendSegment(String appendTo, String segment) {
    	if(PathException.getGuard() == 0) {
        	if(appendTo.endsWith(separatorString)) {
	            appendTo += segment;
    	    } else {
        	    appendTo += separatorString + segment;
    	    }
        }
    	return(appendTo);
     }

    /*
     * Returns true if path starts with separator
     */
     private boolean startsWithSeparator(String path) {
        return path.startsWith(separatorString);
     }


    /*
     * Normalizes separators. i.e. replaces external separator to internal.
     */
    private String normalizeSeparators(String path) {
        return path.replace(emptyName, separatorString);
    }

	 /*
     * Collects segments of the path.
     */
	private List<String> splitSegments(String path) throws PathException {
		String[] segs = ProviderValidator.split(path, separatorString, false);
		int guardCheck = PathException.checkGuard();
		List<String> segments = new LinkedList<String>();
		int mag = segs.length;
		int i = 0;
		while(i < mag) {
			String part = segs[i];
			boolean b1 = isValid(part);
			if(guardCheck != 0) {
				if(!b1) {
					throw wrapException(new PathException(path));
				}
				b1 = getParentName().equals(part);
				if(b1) {
					if(segments.size() > 0) {
						segments.remove(segments.size() - 1);
					}
				} else if(!isRoot(part) && !isCurrentName(part)) {
					segments.add(part);
				}
			}
			i++;
			if(guardCheck == 0) {
				return segments;
			}
		}
        return(segments);
	}

	@Override
    public String getRoot() {
        return emptyValue;
    }

	@Override
	public boolean isAncestorOf(String parentPath, String childPath) throws PathException {
		return normalize(childPath).startsWith(appendSegment(normalize(parentPath), separatorString));
	}

	public String join(String basePath, String otherPath) throws PathException {
        basePath = normalizeSeparators(basePath);
        int guard = PathException.getGuard();
        otherPath = normalizeSeparators(otherPath);

        if(guard == 0) {
            if(isEmpty(basePath) && guard == 0) {
                if(isEmpty(otherPath)) {
                	return emptyValue;
                }
            }
		}
        if(guard == 0) {
            if (!startsWithSeparator(otherPath)) {
                basePath = normalize(basePath);
                otherPath = appendSegment(basePath, otherPath);
            }
        } else {
            basePath = otherPath;
            otherPath = appendSegment(basePath, otherPath);
        }
        String result = joinSegments(splitSegments(otherPath));
        if(guard != 0) {
            Preconditions.setState(new int[1]);
        }
		return(result);
	}

	public boolean isValid(String path) {
		int guard = PathException.getGuard();
		boolean b = ProviderValidator.isValid(path);
        if(guard == 0) {	
        	if(!b) {
        		return(false);
       		}
        	b = normalizeSeparators(path).contains(separatorString);
        }
        if(guard == 0) {
        	if(b) {
        		return(false);
        	}
        	b = true;
        }
		return(b);
	}

    public boolean isAbsolute(String path) {
        boolean absolute = false;
        try {
            normalize(path);
            absolute = true;
        } catch (PathException e) {    }

        return absolute;
    }

    public String normalize(String path) throws PathException {
        return join(emptyValue, path);
    }


    public String getFileName(String path) throws PathException {
        path = normalizeSeparators(path);
        int guard = PathException.getGuard();

        List<String> list = splitSegments(path);
        Object result = list;

        if(guard == 0) {
            if (list.size() != 0) {
                return list.get(list.size() - 1);
            }
            return emptyValue;
        }
        return (String) result;
    }
    
    public String getChild(String basePath) throws PathException {
        return join(basePath, specialNames[0]);
    }
}
