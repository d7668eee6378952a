#!/usr/bin/env python3
"""Writes the C stand-ins for the native methods of the app's sign-in and pay modules.

The first commit's com.jallevio.client.login and com.jallevio.client.pay classes keep their method bodies in
the app's native library (libnllvm.so), which is not in the tree. Sign-in and pay are services that a stand-in
does not rebuild: each of those native methods does nothing and returns 0, false or null, so the app runs as
not signed in and unpaid. Usage: native_stubs.py SOURCE_ROOT OUT.c
"""
import os
import re
import sys

MODULES = ('com/jallevio/client/login/', 'com/jallevio/client/pay/')
NATIVE = re.compile(r'\bnative\b[^;{}()]*?\b(\w+)\s*\(')
TYPE = re.compile(r'\b(class|interface|enum)\s+(\w+)')


def mangle(name):
    out = []
    for ch in name:
        if ch in './':
            out.append('_')
        elif ch == '_':
            out.append('_1')
        elif ch.isascii() and ch.isalnum():
            out.append(ch)
        else:
            out.append('_0%04x' % ord(ch))
    return ''.join(out)


def natives(text, package):
    """(binary class name, method name) of each native method, with the class it is declared in."""
    text = re.sub(r'/\*.*?\*/|//[^\n]*|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'', ' ', text, flags=re.S)
    stack, pending, found = [], None, []
    for token in re.finditer(r'\bnative\b[^;{}()]*?\b\w+\s*\(|\b(?:class|interface|enum)\s+\w+|[{};]', text):
        word = token.group(0)
        if word == '{':
            stack.append(pending)
            pending = None
        elif word == '}':
            if stack:
                stack.pop()
        elif word == ';':
            pending = None
        elif word.startswith('native'):
            names = [n for n in stack if n]
            if names:
                found.append((package + '.' + '$'.join(names), NATIVE.match(word).group(1)))
        else:
            pending = TYPE.match(word).group(2)
    return found


def main(root, out):
    symbols = set()
    for module in MODULES:
        for folder, _, files in os.walk(os.path.join(root, module)):
            for name in sorted(files):
                if not name.endswith('.java'):
                    continue
                text = open(os.path.join(folder, name), encoding='utf-8', errors='replace').read()
                package = re.search(r'^\s*package\s+([\w.]+)\s*;', text, re.M)
                for cls, method in natives(text, package.group(1) if package else ''):
                    symbols.add('Java_%s_%s' % (mangle(cls), mangle(method)))
    with open(out, 'w') as c:
        c.write('/* Written by build/native_stubs.py: no-op stand-ins for the hidden sign-in and pay methods. */\n')
        c.write('#include <jni.h>\n')
        for symbol in sorted(symbols):
            c.write('JNIEXPORT jlong JNICALL %s(JNIEnv *env, jobject self, ...) { return 0; }\n' % symbol)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
