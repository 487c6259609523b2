/*
 * Names two Redisson lock kinds, each carrying a Chinese label.
 */
package cn.mirevo.wework.sdk.enums;

public enum RedissonLockType {
    /**
     * 可重入锁
     */
    REENTRANT_LOCK("可重入锁"),
    /**
     * 公平锁
     */
    FAIR_LOCK("公平锁");
    String type;

    RedissonLockType(String type) {
        this.type = type;
    }
}
