/*
 * Carries the safe-box coin balance and the stored room-number count after an operation, both as
 * strings that the poster sets and that readers get back through plain getters.
 */
package cn.v6.garnetro.v6library.event;

/**
 * New safe-box balances after an operation (coins and stored room numbers).
 */
public class SafeBoxOperationEvent {

    private String safeBoxCoin6Num;
    private String safeBoxRidNum;

    public String getSafeBoxCoin6Num() {
        return safeBoxCoin6Num;
    }

    public void setSafeBoxCoin6Num(String safeBoxCoin6Num) {
        this.safeBoxCoin6Num = safeBoxCoin6Num;
    }

    public String getSafeBoxRidNum() {
        return safeBoxRidNum;
    }

    public void setSafeBoxRidNum(String safeBoxRidNum) {
        this.safeBoxRidNum = safeBoxRidNum;
    }
}
