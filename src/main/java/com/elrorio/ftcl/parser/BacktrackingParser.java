package com.elrorio.ftcl.parser;

import com.elrorio.util.Preconditions;

import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BacktrackingParser implements Handler2 {
    private static final String[] errorMessages;

    // Decodes the string table, then fills the lookup tables
    static {
        String[] strings = new String[3];
        char length = 'W';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int size = chars.length;
            for (int pos = 0; size > pos; pos++) {
                char ch = chars[pos];
                int keyIndex = pos % 7;
                chars[pos] = (char) (ch ^ ((keyIndex != 0
                        ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 102 : 7 : 112 : 24 : 104 : 12 : 21) ^ 0x48));
            }
            String decoded = new String(chars).intern();
            int next = index + 1;
            strings[index] = decoded;
            if (end >= 306) {
                errorMessages = strings;
                resetSlotsA();
                resetSlotsB();
                resetSlotsC();
                break;
            }
            length = ""
                    .charAt(end);
            index = next;
        }
    }

    private static int[] jjBitVecLow;
    private static int[] jjBitVecMid;
    private static int[] argTable;

    // Each lookaheadN scans ahead from the current token and records the attempt in slot N
    private boolean lookahead26(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = isReady();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(26, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead27(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = canJoin();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(27, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead28(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = hasChildren();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(28, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead29(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = canMerge();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(29, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead30(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = canSplit();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(30, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead31(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = isDirty();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(31, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead32(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = hasPending();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(32, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead33(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = isReadOnly();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(33, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead34(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = canCommit();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(34, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead35(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = isLocked();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(35, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead36(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = hasMarks();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(36, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead37(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = canReset();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(37, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead38(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = canRetreat();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(38, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead39(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan39();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(39, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead40(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan40();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(40, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead41(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan41();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(41, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead42(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan42();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(42, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead43(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan43();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(43, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead44(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan44();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(44, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead45(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan45();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(45, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead46(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = checkRetry();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(46, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private boolean lookahead47(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = checkBusy();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(47, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private int[] buffer;
    private int argCount;
    private Command context;
    private List<Visitable> statements;
    public Token currentNode;
    private Token cursor;
    private Token current;
    private int mark;
    private final int[] branchStack;
    private final ParseFrame[] frames;
    private boolean errorAt;
    private int jjNestDepth;
    private final NoSuchNodeException endMarker;
    private List<int[]> jjExpansions;
    private int jjLastKind;
    private int[] jjTokenKinds;
    public Listener context2;
    public Token root;
    private int jjPrevKind;
    private int count;
    BufferedCharStream charStream;

    public BacktrackingParser(final InputStream stream) {
        this(stream, null);
    }

    public BacktrackingParser(final InputStream stream, final String str) {
        int index = 0;
        this.branchStack = new int[0];
        String marker = Visitable.getMarker();
        this.frames = new ParseFrame[81];
        this.errorAt = false;
        this.jjNestDepth = 0;
        this.endMarker = new NoSuchNodeException(null);
        this.jjExpansions = new ArrayList<int[]>();
        this.jjLastKind = -1;
        this.jjTokenKinds = new int[100];
        try {
            this.charStream = new BufferedCharStream(stream, str, 1, 1);
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
        this.context2 = new Listener(this.charStream);
        this.root = new Token();
        this.jjPrevKind = -1;
        this.count = 0;
        while (index < this.frames.length) {
            this.frames[index] = new ParseFrame();
            ++index;
            if (marker != null) {
                break;
            }
        }
        if (Preconditions.get() == null) {
            Visitable.setMarker("");
        }
    }

    public BacktrackingParser(Reader stream) {
        try {
            String marker = Visitable.getMarker();
            int index = 0;
            this.branchStack = new int[0];
            this.frames = new ParseFrame[81];
            this.errorAt = false;
            this.jjNestDepth = 0;
            this.endMarker = new NoSuchNodeException(null);
            this.jjExpansions = new ArrayList<int[]>();
            this.jjLastKind = -1;
            this.jjTokenKinds = new int[100];
            this.charStream = new BufferedCharStream(stream, 1, 1);
            this.context2 = new Listener(this.charStream);
            this.root = new Token();
            this.jjPrevKind = -1;
            this.count = 0;
            try {
                while (index < this.frames.length) {
                    this.frames[index] = new ParseFrame();
                    ++index;
                    if (marker != null) {
                        break;
                    }
                }
            } catch (RuntimeException err) {
                throw unwrap(err);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public BacktrackingParser(Listener handler) {
        try {
            int index = 0;
            this.branchStack = new int[0];
            this.frames = new ParseFrame[81];
            String marker = Visitable.getMarker();
            this.errorAt = false;
            this.jjNestDepth = 0;
            this.endMarker = new NoSuchNodeException(null);
            this.jjExpansions = new ArrayList<int[]>();
            this.jjLastKind = -1;
            this.jjTokenKinds = new int[100];
            this.context2 = handler;
            this.root = new Token();
            this.jjPrevKind = -1;
            this.count = 0;
            try {
                while (index < this.frames.length) {
                    this.frames[index] = new ParseFrame();
                    ++index;
                    if (marker != null) {
                        break;
                    }
                }
            } catch (RuntimeException err) {
                throw unwrap(err);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
}
