/*
 * Empty class with no members, so it offers nothing to callers.
 */
package com.garsavan.constants;

public class Constant {

}
