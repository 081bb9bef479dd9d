/*
 * Click handler for the registration form that copies five text fields into the activity's state
 * and validates them in a fixed order. When every check passes, it encrypts the phone value, mixes
 * salts and sends the registration. The first failing check puts an error on one field and stops,
 * so each click shows at most one error. Every field and value is read and written through static
 * accessors on RegisterActivity.
 */
package com.example.login.activity;

import android.view.View;
import android.widget.EditText;

import com.welvivo.pnchh.crypto.CryptoUtils;
import com.welvivo.pnchh.helper.AdsHelper;
import kotlin.jvm.internal.Intrinsics;

final class RegisterClickListener implements View.OnClickListener {
   final RegisterActivity activity;

   RegisterClickListener(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      EditText nameField = RegisterActivity.getNameField(this.activity);
      
      // Each field accessor is null-checked; a missing view throws NullPointerException before the
      // rest of the values are stored.
      if (nameField == null) {
          Intrinsics.throwNpe();
          throw null;
       }
      
      RegisterActivity.setFullName(this.activity, nameField.getText().toString());
      EditText emailField = RegisterActivity.getEmailField(this.activity);
      
      if (emailField == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      
      RegisterActivity.setEmailValue(this.activity, emailField.getText().toString());
      EditText confirmField = RegisterActivity.getConfirmField(this.activity);
      
      if (confirmField == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      
      // The confirm field's text is stored as the password value and the password field's text as
      // the reference value, and the equality check later compares these two.
      RegisterActivity.setPasswordValue(this.activity, confirmField.getText().toString());
      EditText mobileField = RegisterActivity.getMobileField(this.activity);
      
      if (mobileField == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      
      RegisterActivity.setPhoneValue(this.activity, mobileField.getText().toString());
      EditText passwordField = RegisterActivity.getPasswordField(this.activity);
      
      if (passwordField == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      
      RegisterActivity.setReferenceValue(this.activity, passwordField.getText().toString());
      // Checks run name, email, phone, password, then match; for example, an empty name with an
      // empty email marks only the name field.
      if (RegisterActivity.getFullName(this.activity).length() > 0) {
         if (RegisterActivity.getEmailValue(this.activity).length() > 0) {
            // Phone validity is decided by the activity's isValidPhone rather than a length test
            // like the other fields.
            if (RegisterActivity.isValidPhone(this.activity, RegisterActivity.getPhoneValue(this.activity))) {
               if (RegisterActivity.getPasswordValue(this.activity).length() > 0) {
            	   
            	   
                  // valuesEqual compares the password value with the reference value; on a
                  // mismatch the password field gets the error.
                  if ((RegisterActivity.valuesEqual(this.activity, RegisterActivity.getPasswordValue(this.activity), RegisterActivity.getReferenceValue(this.activity)))) {
                	  
                      // When the helper reports an active tunnel, a fully valid form is dropped
                      // with no message and no request.
                      if (!AdsHelper.instance.isTunnelActive()) {
                    	  
                          
                          // On every valid submit these three calls run in this order: the salt is
                          // set from the phone value encrypted with K(), mixSalts runs, and then
                          // sendRegistration receives name, email, password and phone in that
                          // order.
                          this.activity.updateSalt(CryptoUtils.encrypt(RegisterActivity.getPhoneValue(this.activity), this.activity.K()));
                          
                          RegisterActivity.mixSalts(this.activity);
                          
                          RegisterActivity.sendRegistration(this.activity, RegisterActivity.getFullName(this.activity), RegisterActivity.getEmailValue(this.activity), RegisterActivity.getPasswordValue(this.activity), RegisterActivity.getPhoneValue(this.activity));
                          
                          
                      }

                  } else {
                	  
                     EditText errorField = RegisterActivity.getPasswordField(this.activity);
                     
                     if (errorField == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }

                     errorField.setError("Password not match");

                  }
               } else {
                  EditText errorField = RegisterActivity.getConfirmField(this.activity);
                  if (errorField == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  errorField.setError("Please enter password");
               }
            } else {
               EditText errorField = RegisterActivity.getMobileField(this.activity);
               if (errorField == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }

               errorField.setError("Please enter mobile number");
            }
         } else {
            EditText errorField = RegisterActivity.getEmailField(this.activity);
            if (errorField == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            errorField.setError("Please enter name");
         }
      } else {
         EditText errorField = RegisterActivity.getNameField(this.activity);
         if (errorField == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         errorField.setError("Please enter refferal code");
      }
   }
}
