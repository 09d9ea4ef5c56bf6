package com.sdk.api.capture.validation.model

import cynotix.nfde45359.j81ed9c9c.e5c032c39.ValidationLevel
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ValidationType

/**
 * Without equals or hashCode overrides, two rules with the same type and level are still unequal;
 * compare type and level instead.
 */
class ValidationRule constructor(
  internal val validationType: ValidationType,
  validationLevel: ValidationLevel
){
/**
   * The validation type.
   */
  public val type: String = validationType.getId()
/**
   * The validation level.
   */
  public val level: String = validationLevel.getId()
public companion object {
/**
   * Creates a [ValidationRule] instance from a [ValidationType].
   *
   * @param validationType the [ValidationType] to perform
   * @param validationLevel the [ValidationLevel] of the validation
   * @return a [ValidationRule] instance
   */
  internal fun fromInternalOnfidoTypes(validationType: ValidationType, validationLevel: ValidationLevel): ValidationRule  {return ValidationRule(validationType, validationLevel)}
}
}
