package com.elrorio.ftcl.parser;

public class BacktrackingParser implements Handler2 {
   /**
    * Holds the kind returned by the most recent peek in updateNodeIndex.
    */
   private int jjPrevKind;
   public TokenSource context2;
   private static int[] argTable;
   private static int[] jjBitVecLow;
   private static int[] jjBitVecMid;
   private Token current;
   private Token cursor;
   public Token currentNode;
   /**
    * Slot of the lookahead currently running; set by moveTo before scanning starts.
    */
   private int mark;
   public Token root;

   private static void resetSlotsA() {
      // An empty table makes any indexed read throw ArrayIndexOutOfBoundsException until it is
      // reassigned.
      jjBitVecLow = new int[0];
   }

   private static void resetSlotsB() {
      jjBitVecMid = new int[0];
   }

   private static void resetSlotsC() {
      argTable = new int[0];
   }

   // Returns the kind of the next token, fetching it from the token source when none is buffered.
   private int updateNodeIndex() {
      try {
         String marker = Visitable.getMarker();
         Token temp;
         l1: {
            RuntimeException e;
            try {
               temp = this.root.next;
               // With a marker present, the buffered token is used as is: currentNode is not
               // updated and no new token is fetched.
               if (marker != null) {
                  break l1;
               }
               // currentNode follows the buffered token only when no marker is set.
               this.currentNode = temp;
               if (temp != null) {
                  break l1;
               }
            } catch (RuntimeException e1) {
               try {
                  throw unwrap(e1);
               } catch (RuntimeException e2) {
                  e = e2;
                  throw unwrap(e);
               }
            }
            try {
               // The fetched token is linked after root, so a later peek reuses it instead of
               // reading again from the source.
               return this.jjPrevKind = (this.root.next = this.context2.getNextToken()).code;
            } catch (RuntimeException e1) {
               e = e1;
            }
            throw unwrap(e);
         }
         // The cached kind is refreshed on every peek, including when the token was already
         // buffered.
         return this.jjPrevKind = temp.code;
      } catch (Throwable undeclared) {
         // Checked throwables are passed through rethrow, because the method declares none.
         throw rethrow(undeclared);
      }
   }

   // Scans token 51 followed by token 63; true means the lookahead failed.
   private boolean scanTokens51And63() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.seekIndex(51);
         } catch (RuntimeException e) {
            try {
               throw unwrap(e);
            } catch (RuntimeException e1) {
               throw unwrap(e1);
            }
         }
         // With a marker present, the first seekIndex result is returned unchanged, and token 63
         // is not scanned.
         if (marker == null) {
            if (result) {
               return true;
            }
            result = this.seekIndex(63);
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            // Every token matched, so false reports a successful lookahead.
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Scans token 22 followed by token 63; true means the lookahead failed.
   private boolean scanTokens22And63() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.seekIndex(22);
         } catch (RuntimeException e) {
            try {
               throw unwrap(e);
            } catch (RuntimeException e1) {
               throw unwrap(e1);
            }
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = this.seekIndex(63);
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Scans token 64; true means the lookahead failed.
   private boolean scanToken64() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.seekIndex(64);
         } catch (RuntimeException e) {
            try {
               throw unwrap(e);
            } catch (RuntimeException e1) {
               throw unwrap(e1);
            }
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Runs a lookahead from the current token; the outcome is memoized for the given slot.
   private boolean moveTo(int index) {
      try {
         // The slot index is recorded before scanning so the memo entry written on exit goes to
         // this lookahead's slot.
         this.mark = index;
         String marker = Visitable.getMarker();
         // Both scan pointers restart at the current token, so each lookahead is independent of
         // the previous one.
         this.cursor = this.root;
         this.current = this.root;
         boolean matched = true;
         boolean result;
         l1: {
            try {
               try {
                  result = this.checkAbFlag();
                  break l1;
               } catch (NoSuchNodeException e) {
                  try {
                     throw unwrap(e);
                  } catch (NoSuchNodeException e1) {
                  }
               }
            } catch (Throwable e) {
               // The memo slot is written even when the scan throws, so every exit path records
               // the attempt.
               this.memoizeAt(2, index);
               throw e;
            }
            // A NoSuchNodeException ending the scan counts as a successful lookahead, so this path
            // returns true without inspecting a result.
            this.memoizeAt(2, index);
            return true;
         }
         if (marker == null) {
            // The result is inverted here: checkAbFlag returns true on failure, while this method
            // returns true on a match.
            if (result) {
               matched = false;
            }
         } else {
            // With a marker present, the raw result is passed through without inversion.
            matched = result;
         }
         this.memoizeAt(2, index);
         return matched;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Scans token 64; true means the lookahead failed.
   private boolean scanOtherToken64() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.seekIndex(64);
         } catch (RuntimeException e) {
            try {
               throw unwrap(e);
            } catch (RuntimeException e1) {
               throw unwrap(e1);
            }
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Scans token 65; true means the lookahead failed.
   private boolean scanToken65() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.seekIndex(65);
         } catch (RuntimeException e) {
            try {
               throw unwrap(e);
            } catch (RuntimeException e1) {
               throw unwrap(e1);
            }
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Scans token 16 followed by token 63; true means the lookahead failed.
   private boolean scanTokens16And63() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.seekIndex(16);
         } catch (RuntimeException e) {
            try {
               throw unwrap(e);
            } catch (RuntimeException e1) {
               throw unwrap(e1);
            }
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = this.seekIndex(63);
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Scans token 58 followed by token 63; true means the lookahead failed.
   private boolean scanTokens58And63() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.seekIndex(58);
         } catch (RuntimeException e) {
            try {
               throw unwrap(e);
            } catch (RuntimeException e1) {
               throw unwrap(e1);
            }
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = this.seekIndex(63);
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Scans token 65; true means the lookahead failed.
   private boolean scanOtherToken65() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.seekIndex(65);
         } catch (RuntimeException e) {
            try {
               throw unwrap(e);
            } catch (RuntimeException e1) {
               throw unwrap(e1);
            }
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Scans token 43 followed by token 63 twice; true means the lookahead failed.
   private boolean scanTokens43And63And63() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.seekIndex(43);
         } catch (RuntimeException e) {
            try {
               throw unwrap(e);
            } catch (RuntimeException e1) {
               throw unwrap(e1);
            }
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            // Token 63 must occur twice in a row after token 43; each seekIndex consumes one
            // token.
            result = this.seekIndex(63);
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = this.seekIndex(63);
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Scans token 29, then tries the first alternative and, on failure, backtracks to the second.
   private boolean advance() {
      try {
         String marker = Visitable.getMarker();
         if (marker == null) {
            boolean result;
            try {
               result = this.seekIndex(29);
            } catch (RuntimeException e) {
               try {
                  throw unwrap(e);
               } catch (RuntimeException e1) {
                  throw unwrap(e1);
               }
            }
            // A mismatch on token 29 fails the lookahead at once, and neither alternative is
            // tried.
            if (result) {
               return true;
            }
         }
         // The cursor is saved so that the second alternative starts from the same token as the
         // first.
         Token parser = this.cursor;
         RuntimeException e;
         l1: {
            boolean result;
            try {
               result = this.checkFlag64B();
            } catch (RuntimeException e1) {
               try {
                  throw unwrap(e1);
               } catch (RuntimeException e2) {
                  e = e2;
                  break l1;
               }
            }
            try {
               if (marker == null) {
                  if (result) {
                     // The first alternative failed and may have advanced the cursor, so it is
                     // rewound before the second alternative is tried.
                     this.cursor = parser;
                     result = this.checkFlag63Second();
                     if (marker != null) {
                        return result;
                     }
                     if (result) {
                        return true;
                     }
                  }
                  // Reaching here means one alternative matched, so the lookahead reports success.
                  result = false;
               }
               return result;
            } catch (RuntimeException e1) {
               e = e1;
            }
         }
         try {
            throw unwrap(e);
         } catch (RuntimeException e1) {
            try {
               throw unwrap(e1);
            } catch (RuntimeException e2) {
               throw unwrap(e2);
            }
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }
}
