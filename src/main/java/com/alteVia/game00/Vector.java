package com.alteVia.game00;

/**
 * 3D vector. The static methods return new vectors; the others change this vector and leave
 * their argument alone.
 */
public class Vector {
	public float x, y, z;

	public Vector() {
	}

	public Vector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector(Vector v) {
		this(v.x, v.y, v.z);
	}

	public static Vector Addition(Vector a, Vector b) {
		return new Vector(a.x + b.x, a.y + b.y, a.z + b.z);
	}

	public static Vector Subtraction(Vector a, Vector b) {
		return new Vector(a.x - b.x, a.y - b.y, a.z - b.z);
	}

	public static Vector ScalarMultiplication(Vector v, float s) {
		return new Vector(v.x * s, v.y * s, v.z * s);
	}

	public static float DotProduct(Vector a, Vector b) {
		return a.x * b.x + a.y * b.y + a.z * b.z;
	}

	public void Add(Vector v) {
		x += v.x;
		y += v.y;
		z += v.z;
	}

	public float Magnitude() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/**
	 * A zero vector has no direction and stays zero.
	 */
	public void Normalize() {
		float m = Magnitude();
		if (m > 0) Divide(m);
	}

	public void Multiply(float s) {
		x *= s;
		y *= s;
		z *= s;
	}

	public void Divide(float s) {
		x /= s;
		y /= s;
		z /= s;
	}

	public void Reverse() {
		Multiply(-1);
	}
}
