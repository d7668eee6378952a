package com.welvilio.json;

/**
 * The HTTPTokener extends the JSONTokener to parse strings using the HTTP header syntax.
 */
public class HTTPTokener extends JSONTokener
{

	/**
	 * Construct an HTTPTokener from a string.
	 * @param string A source string.
	 */
	public HTTPTokener(String string)
	{
		super(string);
	}

	/**
	 * Get the next token or string. This is used in parsing HTTP headers.
	 * @throws JSONException
	 * @return	A String.
	 */
	public String nextToken() throws JSONException
	{
		// Characters below a space end a quoted string with an error, including the '\0' that
		// marks end of input.
		char c;
		char q;
		StringBuffer sb = new StringBuffer();
		do
		{
			c = next();
		} while (Character.isWhitespace(c));
		if (c == '"' || c == '\'')
		{
			q = c;
			for (;;)
			{
				c = next();
				if (c < ' ')
				{
					throw syntaxError("Unterminated string.");
				}
				if (c == q)
				{
					return sb.toString();
				}
				sb.append(c);
			}
		}
		// An unquoted token ends at whitespace or end of input; the ending character is consumed,
		// not pushed back.
		while (c != '\0' && !Character.isWhitespace(c))
		{
			sb.append(c);
			c = next();
		}
		return sb.toString();
	}
}
