package com.elrorio.util.io;

import java.io.IOException;

/**
 * A bounded sink of entities.
 *
 * <p><code>isFull</code> method is used in conjunction with the {@link #write} method like so:
 * <pre>
 * while(someSource.isReady()) {
 *     T entity = someSource.getNextEntity();
 *
 *     // wait at most "N" iterations for sink to become "not full"
 *     for(int i = 0; i < N; i++) {
 *         if(sink.isFull()) {
 *             // sleep or do other stuff subject to all preconditions are still met
 *         } else {
 *             // no guaranties that sink is not full and we have enough space to write
 *             sink.write(entity);
 *
 *             // entity written, break potentially infinite loop
 *             break;
 *         }
 *     }
 *
 *     // what to do if we eventually were out of space... just throw an exception or sleep more, write&&sleep or sleep&&write...
 * }
 *
 * </pre>
 *
 *
 * @param <T> type of the entity parameter
 */
public interface BoundedSink<T> {

    /**
     * Writes specified entity to a sink when called.
     *
     * @param t a <tt>T</tt> instance to write
     *
     * @throws IOException if error occurs while writing entity
     */
    void write(T t) throws IOException;

    /**
     * Checks if sink could accept data.
     *
     * <p><b>Important:</b> this method does not check if {@link #write} will never fail. It just check if it is worth
     * to try to write something to sink. Subject to concurrency, it is possible that {@link #write}
     * may fail even if <tt>isFull</tt> returns <tt>false</tt>. For example:
     *
     * <ol>
     *   <li><b>Thread1</b>: <tt>isFull</tt> returns <tt>false</tt>
     *   <li><b>Thread2</b>: calls <tt>write</tt> and the sink becomes full before Thread1 writes
     * </ol>
     *
     * <p><b>Note:</b> in a non-bounded implementation <tt>false</tt> is returned.</p>
     *
     * @return <tt>true</tt> if sink is full, <tt>false</tt> otherwise
     */
    boolean isFull();

}
