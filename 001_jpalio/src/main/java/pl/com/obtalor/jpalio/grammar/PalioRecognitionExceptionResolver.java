/*
 * Turns an ANTLR RecognitionException raised while parsing Palio code into a message in the
 * designer's interface language. getExceptionMessage picks a message key from the exception's
 * runtime type and fills it with arguments. Token names come from getTokenNameWithI18n, which maps
 * the numeric token type to a translated name; tree node and predicate texts are passed in raw.
 * Both methods are static and keep no state, so calls need no order. Exception types without their
 * own branch fall back to the exception's own message.
 */
package pl.com.obtalor.jpalio.grammar;

import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.FailedPredicateException;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.MismatchedTreeNodeException;
import org.antlr.runtime.MissingTokenException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.UnwantedTokenException;

import pl.com.obtalor.jpalio.util.DesignerCoreLanguage;

/**
 * Has no fields; both of its methods are static.
 */
public class PalioRecognitionExceptionResolver {

	/**
	 * Method - metoda do tłumaczenia błedów composera
	 * @param exception - error
	 * @return String with error message
	 */
	public static String getExceptionMessage(RecognitionException exception){
		// Declared final without a value, so the compiler requires each branch of the chain below
		// to assign it exactly once before the return.
		final String message;
		
		// The order of the tests matters: in the ANTLR runtime, UnwantedTokenException and
		// MissingTokenException extend MismatchedTokenException, so they must be tested before
		// that branch or they would get its more general message.
		if( exception instanceof UnwantedTokenException ){
			UnwantedTokenException ute = (UnwantedTokenException)exception;
			String tokenName;
			// An expected EOF is looked up here directly, although getTokenNameWithI18n would give
			// the same text for it.
			if(ute.expecting == Token.EOF){
				tokenName = DesignerCoreLanguage.getText("symbol.EOF");
			}else{
				tokenName = getTokenNameWithI18n(ute.expecting);
			}
			// The found token is passed first and the expected token second; for example, an
			// unwanted type 98 where 106 was expected passes the texts of symbol.rparen and
			// symbol.semi, in that order.
			message = DesignerCoreLanguage.getText("exception.unwantedTokenException", getTokenNameWithI18n(ute.getUnexpectedToken().getType()), tokenName);
		}else if ( exception instanceof MissingTokenException ){
			MissingTokenException mte = (MissingTokenException)exception;
			String tokenName;
			if(mte.expecting == Token.EOF){
				tokenName = DesignerCoreLanguage.getText("symbol.EOF");
			}else{
				tokenName = getTokenNameWithI18n(mte.expecting);
			}
			// The argument order is the reverse of the unwanted case: the missing, expected token
			// comes first and the token actually found comes second.
			message = DesignerCoreLanguage.getText("exception.missingTokenException", tokenName,getTokenNameWithI18n(exception.token.getType()));
		}else if ( exception instanceof MismatchedTokenException ){
			// An EOF type means the parser hit end of input, so a separate message key is used,
			// still with the EOF name as its only argument.
			if(exception.token.getType()==Token.EOF){
				message = DesignerCoreLanguage.getText("exception.mismatchedTokenExceptionSingleParam", getTokenNameWithI18n(exception.token.getType()));
			}else{
				// Only the found token is named; the expected type the exception carries is not
				// part of this message.
				message = DesignerCoreLanguage.getText("exception.mismatchedTokenException", getTokenNameWithI18n(exception.token.getType()));
			}
		}else if ( exception instanceof MismatchedTreeNodeException ){
			MismatchedTreeNodeException mtne = (MismatchedTreeNodeException) exception;
			String tokenName;
			if(mtne.expecting == Token.EOF){
				tokenName = DesignerCoreLanguage.getText("symbol.EOF");
			}else{
				tokenName = getTokenNameWithI18n(mtne.expecting);	
			}
			// The tree node appears through its toString text, untranslated, followed by the
			// expected token name.
			message = DesignerCoreLanguage.getText("exception.mismatchedTreeNodeException", mtne.node.toString(),tokenName);
		}else if ( exception instanceof NoViableAltException ){
			// Only the token at which no alternative matched is named; the decision details stored
			// in the exception are not used.
			message = DesignerCoreLanguage.getText("exception.noViableAltException", getTokenNameWithI18n(exception.token.getType()));
		}else if ( exception instanceof EarlyExitException ){
			// ANTLR raises this when a loop that needs at least one match finds none; the message
			// names the token seen instead.
			message = DesignerCoreLanguage.getText("exception.earlyExitException", getTokenNameWithI18n(exception.token.getType()));
		}else if(exception instanceof MismatchedSetException){
			MismatchedSetException mse = (MismatchedSetException)exception;
			// The expected set is printed raw with toString, not translated, and the message shows
			// only the type of the offending token; a generated parser gives no set, and then only the
			// token is named.
			message = mse.expecting == null ? DesignerCoreLanguage.getText("exception.mismatchedTokenException", getTokenNameWithI18n(exception.token.getType()))
					: DesignerCoreLanguage.getText("exception.mismatchedSetException", getTokenNameWithI18n(exception.token.getType()), mse.expecting.toString());
		}else if ( exception instanceof FailedPredicateException ){
			FailedPredicateException fpe = (FailedPredicateException)exception;
			// The rule name and predicate text come straight from the grammar and are inserted
			// untranslated.
			message = DesignerCoreLanguage.getText("exception.failedPredicateException", fpe.ruleName, fpe.predicateText);
		}else{
			// Any other RecognitionException subtype falls back to the exception's own message,
			// which is not looked up in DesignerCoreLanguage.
			message = exception.getMessage();
		}
			
		return message;
	}
	
	/**
	 * Method translates a Token name from grammar to Designer interface language
	 * @param tokenType token type id from the grammar
	 * @return String Token name in national lenguage
	 */
	private static String getTokenNameWithI18n(int tokenType){
		String symbolI18n;
		// Compares the type against literal ids one by one and returns the text for the first
		// match. The literals are tied to the grammar's token numbering, so if the grammar were
		// renumbered, wrong names would be returned without any error.
		if(tokenType == 73){
			symbolI18n = DesignerCoreLanguage.getText("symbol.digit");
		}else if(tokenType == 86){
			symbolI18n = DesignerCoreLanguage.getText("symbol.letter");
		}else if(tokenType == 95){
			symbolI18n = DesignerCoreLanguage.getText("symbol.polishLetter");
		}else if(tokenType == 96){
			symbolI18n = DesignerCoreLanguage.getText("symbol.symbol");
		}else if(tokenType == 97){
			symbolI18n = DesignerCoreLanguage.getText("symbol.dollarLparen");
		}else if(tokenType == 70){
			symbolI18n = DesignerCoreLanguage.getText("symbol.lparen");
		}else if(tokenType == 98){
			symbolI18n = DesignerCoreLanguage.getText("symbol.rparen");
		}else if(tokenType == 67){
			symbolI18n = DesignerCoreLanguage.getText("symbol.lbrace");
		}else if(tokenType == 99){
			symbolI18n = DesignerCoreLanguage.getText("symbol.rbrace");
		}else if(tokenType == 81){
			symbolI18n = DesignerCoreLanguage.getText("symbol.lbracket");
		}else if(tokenType == 88){
			symbolI18n = DesignerCoreLanguage.getText("symbol.rbracket");
		}else if(tokenType == 90){
			symbolI18n = DesignerCoreLanguage.getText("symbol.doubleQuote");
		}else if(tokenType == 103){
			symbolI18n = DesignerCoreLanguage.getText("symbol.singleQuote");
		}else if(tokenType == 100){
			symbolI18n = DesignerCoreLanguage.getText("symbol.escSingleQuote");
		}else if(tokenType == 104){
			symbolI18n = DesignerCoreLanguage.getText("symbol.ltPercent");
		}else if(tokenType == 105){
			symbolI18n = DesignerCoreLanguage.getText("symbol.percentGt");
		}else if(tokenType == 50){
			symbolI18n = DesignerCoreLanguage.getText("symbol.ltEq");
		}else if(tokenType == 51){
			symbolI18n = DesignerCoreLanguage.getText("symbol.lt");
		}else if(tokenType == 52){
			symbolI18n = DesignerCoreLanguage.getText("symbol.gtEq");
		}else if(tokenType == 53){
			symbolI18n = DesignerCoreLanguage.getText("symbol.gt");
		}else if(tokenType == 54){
			symbolI18n = DesignerCoreLanguage.getText("symbol.ltGt");
		}else if(tokenType == 106){
			symbolI18n = DesignerCoreLanguage.getText("symbol.semi");
		}else if(tokenType == 107){
			symbolI18n = DesignerCoreLanguage.getText("symbol.comma");
		}else if(tokenType == 74){
			symbolI18n = DesignerCoreLanguage.getText("symbol.dot");
		}else if(tokenType == 48){
			symbolI18n = DesignerCoreLanguage.getText("symbol.eqEq");
		}else if(tokenType == 49){
			symbolI18n = DesignerCoreLanguage.getText("symbol.eq");
		}else if(tokenType == 108){
			symbolI18n = DesignerCoreLanguage.getText("symbol.bangEq");
		}else if(tokenType == 55){
			symbolI18n = DesignerCoreLanguage.getText("symbol.bang");
		}else if(tokenType == 109){
			symbolI18n = DesignerCoreLanguage.getText("symbol.tilde");
		}else if(tokenType == 57){
			symbolI18n = DesignerCoreLanguage.getText("symbol.ques");
		}else if(tokenType == 110){
			symbolI18n = DesignerCoreLanguage.getText("symbol.colon");
		}else if(tokenType == 58){
			symbolI18n = DesignerCoreLanguage.getText("symbol.plus");
		}else if(tokenType == 59){
			symbolI18n = DesignerCoreLanguage.getText("symbol.sub");			
		}else if(tokenType == 60){
			symbolI18n = DesignerCoreLanguage.getText("symbol.star");
		}else if(tokenType == 112){
			symbolI18n = DesignerCoreLanguage.getText("symbol.slash");	
		}else if(tokenType == 62){
			symbolI18n = DesignerCoreLanguage.getText("symbol.ampAmp");
		}else if(tokenType == 61){
			symbolI18n = DesignerCoreLanguage.getText("symbol.amp");
		}else if(tokenType == 113){
			symbolI18n = DesignerCoreLanguage.getText("symbol.barBar");
		}else if(tokenType == 63){
			symbolI18n = DesignerCoreLanguage.getText("symbol.bar");
		}else if(tokenType == 64){
			symbolI18n = DesignerCoreLanguage.getText("symbol.caret");
		}else if(tokenType == 65){
			symbolI18n = DesignerCoreLanguage.getText("symbol.percent");
		}else if(tokenType == 56){
			symbolI18n = DesignerCoreLanguage.getText("symbol.monkeysAt");
		}else if(tokenType == 87){
			symbolI18n = DesignerCoreLanguage.getText("symbol.underscore");
		}else if(tokenType == 114){
			symbolI18n = DesignerCoreLanguage.getText("symbol.dollarDollar");
		}else if(tokenType == 47){
			symbolI18n = DesignerCoreLanguage.getText("symbol.dollar");
		}else if(tokenType == 45){
			symbolI18n = DesignerCoreLanguage.getText("symbol.dollarHash");
		}else if(tokenType == 117){
			symbolI18n = DesignerCoreLanguage.getText("symbol.space");
		}else if(tokenType == 115){
			symbolI18n = DesignerCoreLanguage.getText("symbol.hash");
		}else if(tokenType == 118){
			symbolI18n = DesignerCoreLanguage.getText("symbol.tab");
		}else if(tokenType == 119){
			symbolI18n = DesignerCoreLanguage.getText("symbol.newline");
		}else if(tokenType == Token.EOF){
			symbolI18n = DesignerCoreLanguage.getText("symbol.EOF");
		}else if(tokenType == 85){
			symbolI18n = DesignerCoreLanguage.getText("symbol.dollarHashParamsLParen");
		}else if(tokenType == 66){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioOperator");
		}else if(tokenType == 89){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioParametersType");
		}else if(tokenType == 91){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioParametersItem");
		}else if(tokenType == 84){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioGlobalVariableWithDollar");					
		}else if(tokenType == 80){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioLocalVariableWithDollar");
		}else if(tokenType == 79){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioLocalVariableWithoutDollar");
		}else if(tokenType == 71){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioObjectCodeWithParameters");
		}else if(tokenType == 69){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioObjectCode");
		}else if(tokenType == 76){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioObjectIdWithParameters");
		}else if(tokenType == 75){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioObjectId");
		}else if(tokenType == 82){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioMethod");
		}else if(tokenType == 44){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioSingleLineComment");
		}else if(tokenType == 43){
			symbolI18n = DesignerCoreLanguage.getText("symbol.palioMultiLineComment");			
		}else{
			// Unknown ids give a fixed English text with the id appended instead of failing; for
			// example, type 200 yields "internationalization for symbol with id= 200 is missing".
			symbolI18n = "internationalization for symbol with id= "+tokenType+" is missing";
		}
		return symbolI18n;
	}
}
