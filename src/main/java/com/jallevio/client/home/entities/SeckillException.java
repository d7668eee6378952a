/*
 * An empty class with only a no-argument constructor, so its instances carry no data.
 */
package com.jallevio.client.home.entities;

/**
 * 秒杀异常
 *
 */
public class SeckillException {
    public SeckillException() {
    }
}
