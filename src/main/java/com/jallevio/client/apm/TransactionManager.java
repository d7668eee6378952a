/*
 * Keeps a lazily created, process-wide map of transactions keyed by integer code, in insertion
 * order.
 */
package com.jallevio.client.apm;

import com.jallevio.client.apm.transaction.ITransaction;

import java.util.LinkedHashMap;

/**
 * 事务管理类
 */
public class TransactionManager {
    /**
     * single instance
     */
    public static volatile TransactionManager INSTANCE;

    /**
     * 获取单例
     *
     * @return instance
     */
    public static TransactionManager getInstance() {
        if (INSTANCE == null) {
            synchronized (TransactionManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TransactionManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 事务列表
     */
    public final LinkedHashMap<Integer, ITransaction> transactions = new LinkedHashMap<>();

    /**
     * 添加事务
     *
     * @param code        事务标识
     * @param transaction 事务
     */
    public void addTransaction(Integer code, ITransaction transaction) {
        // Adding an existing code replaces its transaction but keeps the entry at its original
        // place in iteration order.
        transactions.put(code, transaction);
    }

    /**
     * 删除事务
     *
     * @param code 事务标识
     */
    public void removeTransaction(int code) {
        // The int is boxed to Integer so it matches the keys added here; an unknown code is
        // ignored.
        transactions.remove(code);
    }
}
