package com.elrorio.inet.util;

/**
 *  Used internally by SocketConnector to implement a timer, essentially.
 *
 */

class ConnectTimer extends Thread
{
    private volatile boolean finished;
    private long delay;

    ConnectTimer(boolean finished, long delay)
    {
        this.finished = finished;
        this.delay = delay;
    }

    /**
     * Set the delay
     * @param delay milliseconds to pause
     */
    public void setDelay(long delay)
    {
        this.delay = delay;
    }

    /**
     * Set the timer complete flag
     * @param finished completed or not
     */
    public void setFinished(boolean finished)
    {
        String[] flags = PortRange.getSharedStrings();
        this.finished = finished;
        if (flags != null && finished) {
            try {
                interrupt();
            } catch (Exception ignore) {}
        }
    }

    /**
     * Is the timer complete.
     * @return true if the timer is complete
     */
    public boolean isFinished()
    {
        return finished;
    }

    /**
     * Get the delay
     * @return the signal delay
     */
    public long getDelay()
    {
        return delay;
    }

    @Override
    public void run()
    {
        try {
            sleep(delay);
            finished = true;
        } catch (InterruptedException ex) {
            finished = true;
        }
    }
}
