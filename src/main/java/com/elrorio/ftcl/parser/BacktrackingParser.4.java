package com.elrorio.ftcl.parser;

/**
 * Represents a parser that is able to backtrack during the parsing process.
 */
public class BacktrackingParser implements Handler2 {

	/**
	 * The position given to the latest not...At check. memoizeAt subtracts it from the position it
	 * records.
	 */
	private int mark;

	/**
	 * Frames whose line is above this value are skipped by memoizeAt.
	 */
	private int count;

	public Token root;

	public Listener context2;

	/**
	 * Indexed by rule slot. Slots 1 and 74 to 77 are used, so the array needs at least 78 entries,
	 * each holding a frame.
	 */
	private final ParseFrame[] frames;

	/**
	 * Reset to root at the start of every not...At check, so earlier reads never shift where that
	 * check begins.
	 */
	private Token cursor;

	private Token current;

	/**
	 * Runs isClosed from the root token and records the position in frame list 74. The answer is
	 * inverted unless a marker is set.
	 */
	private boolean notClosedAt(int position) {
		try {
			mark = position;
			String saveMarker = Visitable.getMarker();
			current = cursor = root;
			boolean result = true;
			boolean isClosed;
			evaluated: {
				try {
					try {
						// A NoSuchNodeException that unwraps to itself means there is no node to
						// test. It is treated as not closed, so the method answers true.
						isClosed = isClosed();
						break evaluated;
					} catch (NoSuchNodeException ex) {
						try {
							throw unwrap(ex);
						} catch (NoSuchNodeException ignored) {
						}
					}
				} catch (Throwable ex) {
					// The position is recorded on every exit, including a rethrow, so slot 74 gets
					// an entry even when the check fails.
					memoizeAt(74, position);
					throw ex;
				}
				memoizeAt(74, position);
				return true;
			}
			// With no marker the answer is the negation of isClosed; with a marker it is isClosed
			// unchanged.
			if (saveMarker == null) {
				if (isClosed) {
					result = false;
				}
			} else {
				result = isClosed;
			}
			memoizeAt(74, position);
			return result;
		} catch (Throwable undeclared) {
			// Any throwable, checked or not, leaves through sneakyThrow, so the signature declares
			// none.
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Both branches of the conditional give canFlip(), so the marker never changes the answer.
	 */
	private boolean matchCanFlip() {
		try {
			String saveMarker = Visitable.getMarker();

			boolean canFlip;
			try {
				canFlip = canFlip();
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}

			return saveMarker == null && canFlip ? true : canFlip;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Same shape as notClosedAt, built on checkReady and frame list 75. A missing node again
	 * counts as true.
	 */
	private boolean notReadyAt(int position) {
		try {
			mark = position;
			String saveMarker = Visitable.getMarker();
			current = cursor = root;
			boolean result = true;
			boolean isReady;
			evaluated: {
				try {
					try {
						isReady = checkReady();
						break evaluated;
					} catch (NoSuchNodeException ex) {
						try {
							throw unwrap(ex);
						} catch (NoSuchNodeException ignored) {
						}
					}
				} catch (Throwable ex) {
					memoizeAt(75, position);
					throw ex;
				}
				memoizeAt(75, position);
				return true;
			}
			if (saveMarker == null) {
				if (isReady) {
					result = false;
				}
			} else {
				result = isReady;
			}
			memoizeAt(75, position);
			return result;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Both branches give checkLength(), so the result is that call's result alone.
	 */
	private boolean matchLength() {
		try {
			String saveMarker = Visitable.getMarker();

			boolean hasValidNumberOfArguments;
			try {
				hasValidNumberOfArguments = checkLength();
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}

			return saveMarker == null && hasValidNumberOfArguments ? true : hasValidNumberOfArguments;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Same shape as notClosedAt, built on checkFlag64Second and frame list 76.
	 */
	private boolean notFlag64SecondAt(int position) {
		try {
			mark = position;
			String saveMarker = Visitable.getMarker();
			current = cursor = root;
			boolean result = true;
			boolean match;
			evaluated: {
				try {
					try {
						match = checkFlag64Second();
						break evaluated;
					} catch (NoSuchNodeException ex) {
						try {
							throw unwrap(ex);
						} catch (NoSuchNodeException ignored) {
						}
					}
				} catch (Throwable ex) {
					memoizeAt(76, position);
					throw ex;
				}
				memoizeAt(76, position);
				return true;
			}
			if (saveMarker == null) {
				if (match) {
					result = false;
				}
			} else {
				result = match;
			}
			memoizeAt(76, position);
			return result;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Both branches give checkSession(), so the marker has no effect on the result.
	 */
	private boolean matchSession() {
		try {
			String saveMarker = Visitable.getMarker();

			boolean hasSession;
			try {
				hasSession = checkSession();
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}

			return saveMarker == null && hasSession ? true : hasSession;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Same shape as notClosedAt, built on checkFlag63E and frame list 77.
	 */
	private boolean notFlag63EAt(int position) {
		try {
			mark = position;
			String saveMarker = Visitable.getMarker();
			current = cursor = root;
			boolean result = true;
			boolean match;
			evaluated: {
				try {
					try {
						match = checkFlag63E();
						break evaluated;
					} catch (NoSuchNodeException ex) {
						try {
							throw unwrap(ex);
						} catch (NoSuchNodeException ignored) {
						}
					}
				} catch (Throwable ex) {
					memoizeAt(77, position);
					throw ex;
				}
				memoizeAt(77, position);
				return true;
			}
			if (saveMarker == null) {
				if (match) {
					result = false;
				}
			} else {
				result = match;
			}
			memoizeAt(77, position);
			return result;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Walks the frame list of the given rule past frames newer than {@code count},
	 * appending a frame when the list runs out, and records the position there.
	 */
	private void memoizeAt(int memIdx, int position) {
		try {
			String saveMarker = Visitable.getMarker();

			// Frames with a line above count are passed over. When the list runs out, a new frame
			// is chained on and written, so frames[memIdx] must already hold a frame before the
			// first call.
			ParseFrame frame = frames[memIdx];
			ParseFrame next;
			while (true) {
				fill: {
					if (frame.line > count) {
						try {
							next = frame.parent;
						} catch (RuntimeException ex) {
							try {
								throw unwrap(ex);
							} catch (RuntimeException ex2) {
								throw unwrap(ex2);
							}
						}
						if (saveMarker != null) {
							break;
						}
						if (saveMarker == null) {
							if (next == null) {
								frame = frame.parent = new ParseFrame();
								if (saveMarker == null) {
									break fill;
								}
							}
							try {
								frame = frame.parent;
							} catch (RuntimeException ex) {
								throw unwrap(ex);
							}
						} else {
							frame = next;
						}
						if (saveMarker == null) {
							continue;
						}
					}
				}
				// Every caller sets mark to position first, so this normally stores count. If a
				// nested check moved mark in between, the gap is added: count 4, position 12, mark
				// 9 stores 7.
				frame.line = count + position - mark;
				frame.context = root;
				next = frame;
				break;
			}
			// The column always gets the raw position, whatever the line became.
			next.column = position;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Uses frame list 1. The answer is the plain negation of checkStartFlag when no marker is set.
	 * A missing node still answers true.
	 */
	private boolean notStartFlagAt(int position) {
		try {
			mark = position;
			String saveMarker = Visitable.getMarker();
			current = cursor = root;
			boolean returnValue;
			evaluated: {
				try {
					try {
						returnValue = checkStartFlag();
						break evaluated;
					} catch (NoSuchNodeException ex) {
						try {
							throw unwrap(ex);
						} catch (NoSuchNodeException ignored) {
						}
					}
				} catch (Throwable ex) {
					memoizeAt(1, position);
					throw ex;
				}
				memoizeAt(1, position);
				return true;
			}

			if (saveMarker == null) {
				returnValue = !returnValue;
			}

			memoizeAt(1, position);
			return returnValue;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Index 18 alone is enough. Otherwise checkFlag65 and then checkFlag63D must both hold, and
	 * both start from the same token.
	 */
	private boolean matchSeq18() {
		try {
			String saveMarker = Visitable.getMarker();
			if (saveMarker == null) {
				boolean isSeqValid;
				try {
					isSeqValid = seekIndex(18);
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						throw unwrap(ex2);
					}
				}
				if (isSeqValid) {
					return true;
				}
			}
			Token startLine = cursor;
			RuntimeException failure;
			attempt: {
				boolean isMemValidAt65;
				try {
					isMemValidAt65 = checkFlag65();
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						// Held here and rethrown below after further unwrapping, so the failure
						// from checkFlag65 still reaches the caller.
						failure = ex2;
						break attempt;
					}
				}
				try {
					if (saveMarker == null) {
						if (isMemValidAt65) {
							// Rewinds so checkFlag63D reads from where checkFlag65 started, not
							// after what it consumed.
							cursor = startLine;
							isMemValidAt65 = checkFlag63D();
							if (saveMarker != null) {
								return isMemValidAt65;
							}
							if (isMemValidAt65) {
								return true;
							}
						}
						isMemValidAt65 = false;
					}
					return isMemValidAt65;
				} catch (RuntimeException ex) {
					failure = ex;
				}
			}
			try {
				throw unwrap(failure);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * True exactly when seekIndex(63) is. The marker branch yields the same value.
	 */
	private boolean checkFlag63() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	private boolean checkFlag64() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(64);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Index 31 alone is enough. Otherwise checkFlag65B and then checkFlag63C must hold from the
	 * same starting token.
	 */
	private boolean matchSeq31() {
		try {
			String saveMarker = Visitable.getMarker();
			if (saveMarker == null) {
				boolean isSeqValid;
				try {
					isSeqValid = seekIndex(31);
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						throw unwrap(ex2);
					}
				}
				if (isSeqValid) {
					return true;
				}
			}
			Token startLine = cursor;
			RuntimeException failure;
			attempt: {
				boolean isMemValidAt65;
				try {
					isMemValidAt65 = checkFlag65B();
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						failure = ex2;
						break attempt;
					}
				}
				try {
					if (saveMarker == null) {
						if (isMemValidAt65) {
							cursor = startLine;
							isMemValidAt65 = checkFlag63C();
							if (saveMarker != null) {
								return isMemValidAt65;
							}
							if (isMemValidAt65) {
								return true;
							}
						}
						isMemValidAt65 = false;
					}
					return isMemValidAt65;
				} catch (RuntimeException ex) {
					failure = ex;
				}
			}
			try {
				throw unwrap(failure);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Tries index 45, then 63 only if 45 fails. The first match ends the search.
	 */
	private boolean checkFlags45And63() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(45);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = seekIndex(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	private boolean checkFlag63B() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Index 17 alone is enough. Otherwise checkFlag64 and then checkFlag63G must hold from the
	 * same starting token.
	 */
	private boolean matchSeq17() {
		try {
			String saveMarker = Visitable.getMarker();
			if (saveMarker == null) {
				boolean isSeqValid;
				try {
					isSeqValid = seekIndex(17);
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						throw unwrap(ex2);
					}
				}
				if (isSeqValid) {
					return true;
				}
			}
			Token startLine = cursor;
			RuntimeException failure;
			attempt: {
				boolean isMemValidAt64;
				try {
					isMemValidAt64 = checkFlag64();
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						failure = ex2;
						break attempt;
					}
				}
				try {
					if (saveMarker == null) {
						if (isMemValidAt64) {
							cursor = startLine;
							isMemValidAt64 = checkFlag63G();
							if (saveMarker != null) {
								return isMemValidAt64;
							}
							if (isMemValidAt64) {
								return true;
							}
						}
						isMemValidAt64 = false;
					}
					return isMemValidAt64;
				} catch (RuntimeException ex) {
					failure = ex;
				}
			}
			try {
				throw unwrap(failure);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	private boolean checkFlag64B() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(64);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Accepts index 59, else 63. Past both, checkFlag632 runs from the saved cursor.
	 */
	private boolean matchSeq59() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean isSeqValid;
			try {
				isSeqValid = seekIndex(59);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			alternatives: {
				if (saveMarker == null) {
					if (isSeqValid) {
						return true;
					}
					if (saveMarker != null) {
						break alternatives;
					}
					try {
						isSeqValid = seekIndex(63);
					} catch (RuntimeException ex) {
						throw unwrap(ex);
					}
				}
				if (isSeqValid) {
					return true;
				}
			}
			Token startLine = cursor;
			boolean rightTypesIndexes;
			RuntimeException failure;
			try {
				rightTypesIndexes = checkFlag632();
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					failure = ex2;
					throw unwrap(failure);
				}
			}
			try {
				if (saveMarker == null) {
					if (rightTypesIndexes) {
						// A successful checkFlag632 leaves the cursor where it began, so it
						// consumes nothing.
						cursor = startLine;
					}
					rightTypesIndexes = false;
				}
				return rightTypesIndexes;
			} catch (RuntimeException ex) {
				failure = ex;
			}
			throw unwrap(failure);
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Index 44 first, then 63. A second seek for 63 runs only when the first one failed.
	 */
	private boolean checkFlags44And63() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(44);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = seekIndex(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = seekIndex(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Tries 35, 67 and 63 in that order and stops at the first match.
	 */
	private boolean checkFlags35And67() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(35);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = seekIndex(67);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = seekIndex(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Tries 50, then 63 only if 50 fails.
	 */
	private boolean checkFlags50And63() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(50);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = seekIndex(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	private boolean checkFlag63C() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	private boolean checkFlag63D() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	private boolean checkFlag63E() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Accepts index 21, else 63. Past both, checkAfterFlag21 runs from the saved cursor.
	 */
	private boolean matchSeq21() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean isSeqValid;
			try {
				isSeqValid = seekIndex(21);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			alternatives: {
				if (saveMarker == null) {
					if (isSeqValid) {
						return true;
					}
					if (saveMarker != null) {
						break alternatives;
					}
					try {
						isSeqValid = seekIndex(63);
					} catch (RuntimeException ex) {
						throw unwrap(ex);
					}
				}
				if (isSeqValid) {
					return true;
				}
			}
			Token startLine = cursor;
			boolean rightTypesIndexes;
			RuntimeException failure;
			try {
				rightTypesIndexes = checkAfterFlag21();
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					failure = ex2;
					throw unwrap(failure);
				}
			}
			try {
				if (saveMarker == null) {
					if (rightTypesIndexes) {
						// A successful checkAfterFlag21 leaves the cursor where it began.
						cursor = startLine;
					}
					rightTypesIndexes = false;
				}
				return rightTypesIndexes;
			} catch (RuntimeException ex) {
				failure = ex;
			}
			throw unwrap(failure);
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	private boolean checkFlag63F() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Accepts index 34, else 67. Otherwise checkFlag65Second, isClosed and checkReady must all
	 * hold, in that order.
	 */
	private boolean matchSeq34() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(34);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			alternatives: {
				if (saveMarker == null) {
					if (rightTypesIndexes) {
						return true;
					}
					if (saveMarker != null) {
						break alternatives;
					}
					try {
						rightTypesIndexes = seekIndex(67);
					} catch (RuntimeException ex) {
						throw unwrap(ex);
					}
				}
				if (rightTypesIndexes) {
					return true;
				}
			}
			Token startLine = cursor;
			RuntimeException failure;
			outer: {
				RuntimeException innerFailure;
				inner: {
					boolean isMemValidAt65;
					try {
						isMemValidAt65 = checkFlag65Second();
					} catch (RuntimeException ex) {
						try {
							throw unwrap(ex);
						} catch (RuntimeException ex2) {
							innerFailure = ex2;
							break inner;
						}
					}
					if (saveMarker == null) {
						if (isMemValidAt65) {
							try {
								// Each step rewinds to startLine, so all three checks see the same
								// input.
								cursor = startLine;
								isMemValidAt65 = isClosed();
							} catch (RuntimeException ex) {
								innerFailure = ex;
								break inner;
							}
							if (saveMarker != null) {
								return isMemValidAt65;
							}
							if (isMemValidAt65) {
								try {
									cursor = startLine;
									isMemValidAt65 = checkReady();
								} catch (RuntimeException ex) {
									// A failure in checkReady skips the inner unwraps and goes
									// straight to the final chain below.
									failure = ex;
									break outer;
								}
								if (saveMarker != null) {
									return isMemValidAt65;
								}
								if (isMemValidAt65) {
									return true;
								}
							}
						}
						isMemValidAt65 = false;
					}
					return isMemValidAt65;
				}
				try {
					throw unwrap(innerFailure);
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						failure = ex2;
					}
				}
			}
			try {
				throw unwrap(failure);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Tries 49, then 63 only if 49 fails.
	 */
	private boolean checkFlags49And63() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(49);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = seekIndex(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Tries 62, then 63 only if 62 fails.
	 */
	private boolean checkFlags62And63() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(62);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = seekIndex(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	private boolean checkFlag63G() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = seekIndex(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}
}
