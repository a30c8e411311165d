/*
 * Bundles the user's names with password ciphertext and its IV; Lombok's generated constructor and
 * setters throw on any null.
 */
package com.garmerex.arc.model.models;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NonNull;

@Data
@AllArgsConstructor
public class EncryptedDataWrapper {
	@NonNull
	public String userFullName;
	@NonNull
	public String username;
	@NonNull
	public byte[] passwordCiphertext;
	@NonNull
	public byte[] iv;
}
