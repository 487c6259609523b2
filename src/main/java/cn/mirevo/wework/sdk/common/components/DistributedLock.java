package cn.mirevo.wework.sdk.common.components;

import java.util.Collection;

/**
 * Locks are named by string keys. A holder releases them with unlock or unlockMultiLock, using the
 * same keys it locked. tryLock and tryMultiLock report failure by returning false rather than by
 * throwing.
 */
public interface DistributedLock {
    public static final long TIMEOUT_MILL_SEC = 0L;


    /**
     * lock myself   get lock, if no lock exists
     *
     * @throws InterruptedException
     */
    void lock(String key) throws InterruptedException;

    /**
     * tryLock myself   get lock with timeout, only try with timeout if failed
     *
     * @param timeoutMillis time out milli seconds
     * @return if get lock return true, else false
     * @throws InterruptedException
     */
    boolean tryLock(String key, long timeoutMillis) throws InterruptedException;

    /**
     * unlock resource
     */
    void unlock(String key);

    /**
     * lock multi key
     */
    void multiLock(Collection<String> keys) throws InterruptedException;

    /**
     * trylock multi key  get lock with timeout, only try with timeout if failed
     *
     * @return if get lock of all keys return true, else false
     * @throws InterruptedException
     */
    boolean tryMultiLock(Collection<String> keys, long timeoutMillis) throws InterruptedException;

    /**
     * unlock the collection keys
     */
    void unlockMultiLock(Collection<String> keys);

    /**
     * check key whether has lock
     */
    boolean checkExistLock(String key);
}
