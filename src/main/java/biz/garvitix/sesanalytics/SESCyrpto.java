/*
 * Verifies an RSA signature over a byte payload with SHA1withRSA, where the public key arrives as
 * Base64-encoded exponent and modulus strings. ValidateKeyData decodes a Base64 signature and
 * Base64 data and then delegates to ValidateKey. Both methods report every failure as false
 * instead of throwing.
 */
package biz.garvitix.sesanalytics;

import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.RSAPublicKeySpec;

class SESCyrpto
{
	public static boolean ValidateKey(String Exponent,String Modulus,byte [] signature,byte [] Data)
	{	
		try{
			byte[] decodedKey = Base64.decode(Exponent.trim(), Base64.DEFAULT);
			byte[] b64ModuleData = Base64.decode(Modulus.trim(), Base64.DEFAULT);
			
		    // Signum 1 reads the decoded bytes as an unsigned big-endian magnitude, so a leading
		    // byte with its high bit set still yields a positive modulus or exponent.
		    BigInteger modules = new BigInteger(1,b64ModuleData );
	        BigInteger exp = new BigInteger(1,decodedKey);
			
	        RSAPublicKeySpec pubCodeSpec = new RSAPublicKeySpec(modules, exp);
	        KeyFactory factory = KeyFactory.getInstance("RSA");
	        PublicKey pub = factory.generatePublic(pubCodeSpec);
			Signature sign =  Signature.getInstance("SHA1withRSA");
	        sign.initVerify(pub);				
	        sign.update(Data);
	        return sign.verify(signature);
		}
		catch (SignatureException e) { e.printStackTrace();}
	    catch (Exception e) {}
	    // Reached when any step throws, such as a malformed Base64 string, a key the factory
	    // rejects or a null argument reaching trim().
	    return false;
	 }
	
	public static boolean ValidateKeyData(String Exponent ,String Modulus,String Signature,String Data)
	{
			try{
				byte[] signature= Base64.decode(Signature.trim(), Base64.DEFAULT);
				byte [] data = Base64.decode(Data.trim(), Base64.DEFAULT);
				return ValidateKey(Exponent, Modulus, signature, data);
			}
			catch(Exception ex)
			{
			}
			return false;
	}
}
