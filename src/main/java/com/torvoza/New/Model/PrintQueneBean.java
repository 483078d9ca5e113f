package com.torvoza.New.Model;

/**
 * One queued print job of PrintManager.printQueneBeans.
 */
public class PrintQueneBean {
}
