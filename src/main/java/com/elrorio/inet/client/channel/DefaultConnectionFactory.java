/*
 * Builds the two Pacer kinds for a Bandwidth. Sockets get a RateLimiter, and streams get a
 * RateController that also gets the 100000-byte cap and 60-second idle timeout.
 */
package com.elrorio.inet.client.channel;

import com.elrorio.inet.client.channel.stream.Pacer;
import com.elrorio.inet.client.channel.stream.RateController;
import com.elrorio.inet.client.channel.stream.RateLimiter;
import com.elrorio.util.Bandwidth;
import com.elrorio.util.Time;

public class DefaultConnectionFactory
  implements ConnectionFactory
{
  private static final long maxBytes = 100000L;
  /**
   * Both pacer kinds poll at this same 200 ms interval.
   */
  private static final Time pollInterval = Time.millis(200L);
  private static final Time idleTimeout = Time.seconds(60L);

  @Override
  public Pacer createSocketHandler(Bandwidth handler)
  {
    return new RateLimiter(handler, pollInterval);
  }

  @Override
  public Pacer createStreamHandler(Bandwidth handler) {
    return new RateController(handler, pollInterval, maxBytes, idleTimeout);
  }
}
