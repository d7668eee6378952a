package com.jallevio.client.apm.interfaces;

/**
 * main activity interface
 */
public interface IMainActivity {

}
