/*
 * Checks that makeObject in both commons-pool2 base factories calls the subclass's create, passing
 * the key in the keyed one, and hands the result to wrap. getObject on the returned PooledObject
 * then gives back exactly what create built.
 */
package org.apache.commons.pool2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.junit.jupiter.api.Test;

class BaseFactoriesTest
{
	
	@Test
	void makeObjectWrapsCreate() throws Exception
	{
		BasePooledObjectFactory<String> factory = new BasePooledObjectFactory<String>()
		{
			@Override
			public String create()
			{
				return "connection";
			}
			
			@Override
			public PooledObject<String> wrap(String value)
			{
				return new DefaultPooledObject<>(value);
			}
		};
		BaseKeyedPooledObjectFactory<String, String> keyedFactory = new BaseKeyedPooledObjectFactory<String, String>()
		{
			@Override
			public String create(String key)
			{
				return "connection to " + key;
			}
			
			@Override
			public PooledObject<String> wrap(String value)
			{
				return new DefaultPooledObject<>(value);
			}
		};
		
		assertEquals("connection", factory.makeObject().getObject());
		assertEquals("connection to citybuild", keyedFactory.makeObject("citybuild").getObject());
	}
}
