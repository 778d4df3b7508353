/*
 * Field-less event class; posting an instance is the whole message.
 */
package com.norvivex.xs.bean.support;

public class LoginoutEvent {
}
