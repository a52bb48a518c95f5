/*
 * Declares a type with no fields or methods.
 */
package com.valvanor.app.model;

public class ModelPic {
}
