package com.elrorio.inet.ftp;

class UnixParser$1
{
}
