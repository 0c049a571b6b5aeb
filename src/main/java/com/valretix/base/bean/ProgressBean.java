/*
 * Empty type that declares no fields, constructors or methods.
 */
package com.valretix.base.bean;

public class ProgressBean {
}
